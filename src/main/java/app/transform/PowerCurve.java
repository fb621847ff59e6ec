/*
 * Raises the input to a fixed exponent after flooring negatives at 0. With exponent 2, -0.3 gives
 * 0 and 0.5 gives 0.25.
 */
package app.transform;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class PowerCurve implements DoubleFunction{
    public final double exponent;

    public PowerCurve(double exponent) {
        this.exponent = exponent;
    }
    @Override
    public final double invoke(double value) {
        return Math.pow(value < 0.0d ? 0.0d : value, exponent);
    }
}
