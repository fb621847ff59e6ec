/*
 * Works the same way as DoubleOperatorAdapter but is a separate type, so that
 * RgbColorSpaceFactory's EOTF parameter accepts it. The wrapped function receives a boxed Double
 * and must return a Number.
 */
package app.platform;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleOperatorAdapterB implements DoubleUnaryOperator {
    public final Function1 function;

    public DoubleOperatorAdapterB(Function1 inverseTransferCurve) {
        this.function = inverseTransferCurve;
    }

    @Override
    public final double applyAsDouble(double d) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return ((Number) function1.invoke(Double.valueOf(d))).doubleValue();
    }
}
