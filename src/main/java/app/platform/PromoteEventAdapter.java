/*
 * Uses the same target-plus-variant layout as ActionAdapter: invoke(double) serves as a color
 * transfer function, and the two-argument invoke serves as a SignalR hub callback. Variant 0
 * applies the wrapped RGB space's EOTF, and any other value applies the inverse of the parametric
 * curve with offsets. The hub callback ignores the variant. Each path casts target to its own
 * type, so an instance must be used only through the method that matches its target.
 */
package app.platform;

import android.graphics.ColorSpace;

import app.logging.AppLog;
import app.models.LiveEventUpdateAction;
import app.models.SignalRServiceManager;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

import com.belmenix.app.entities.dto.LiveEventDto;
import com.microsoft.signalr.Action2;

import kotlin.jvm.internal.Intrinsics;

public final class PromoteEventAdapter implements DoubleFunction, Action2 {
    /**
     * Only invoke(double) reads this value; 0 selects the EOTF branch, and every other value
     * selects the inverse curve.
     */
    public final int variant;
    public final Object target;

    public PromoteEventAdapter(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final double invoke(double d) {
        switch (this.variant) {
            case 0:
                // EOTF of the wrapped platform RGB color space
                ColorSpace colorSpace = (ColorSpace) this.target;
                Intrinsics.checkNotNullParameter(colorSpace, "$this_composeColorSpace");
                // Only ColorSpace.Rgb exposes getEotf, so a target that is not an RGB space fails
                // at this cast.
                return ((ColorSpace.Rgb) colorSpace).getEotf().applyAsDouble(d);
            default:
                // inverse of the parametric transfer function with offsets
                TransferParameters transferParameters = (TransferParameters) this.target;
                Intrinsics.checkNotNullParameter(transferParameters, "$function");
                // The threshold uses the raw input, not the input minus e or f. Example with
                // gamma=2, a=1, b=0, c=0.5, d=0.2, e=0.1, f=0.05: input 0.35 gives 0.5, and input
                // 0.06 gives 0.02.
                return d >= transferParameters.getD() * transferParameters.getC() ? ((Math.pow(d - transferParameters.getE(), 1.0d / transferParameters.getGamma()) - transferParameters.getB()) / transferParameters.getA()) : (d - transferParameters.getF()) / transferParameters.getC();
        }
    }

    @Override
    public final void invoke(Object obj, Object obj2) {
        SignalRServiceManager signalRReceiverModelImpl = (SignalRServiceManager) this.target;
        // The hub delivers untyped arguments as event id, then DTO, and these casts depend on that
        // order.
        Integer num = (Integer) obj;
        LiveEventDto liveEventDto = (LiveEventDto) obj2;
        Intrinsics.checkNotNullParameter(signalRReceiverModelImpl, "this$0");
        // A null id or DTO is printed as the text null and does not throw here.
        AppLog.logger.log("Promote Event: Event " + num + " = " + liveEventDto);
        signalRReceiverModelImpl.notifyListeners(new LiveEventUpdateAction(num, liveEventDto));
    }
}
