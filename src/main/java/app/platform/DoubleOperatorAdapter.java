/*
 * Adapts a Kotlin Function1 into a DoubleUnaryOperator, which RgbColorSpaceFactory takes as its
 * OETF. Each call boxes the input and unboxes the function's Number result.
 */
package app.platform;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleOperatorAdapter implements DoubleUnaryOperator {
    public final Function1 function;

    public DoubleOperatorAdapter(Function1 transferCurve) {
        this.function = transferCurve;
    }

    @Override
    public final double applyAsDouble(double d) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return ((Number) function1.invoke(Double.valueOf(d))).doubleValue();
    }
}
