package app.transform;

public final class PowerCurve implements ColorTransferCurve{
    public final double exponent;

    public PowerCurve(double exponent) {
        this.exponent = exponent;
    }
    @Override
    public final double scale(double value) {
        // Negatives clamp to 0. Example: exponent 2.0 and value 0.5 give 0.25.
        return Math.pow(value < 0.0d ? 0.0d : value, exponent);
    }
}
