package app.platform;

import android.graphics.ColorSpace;

import app.logging.AppLog;
import app.models.LiveEventUpdateAction;
import app.models.SignalRReceiverModelImpl;
import app.transform.ColorTransferCurve;
import app.transform.TransferParameters;

import com.belmenix.app.entities.dto.LiveEventDto;
import com.microsoft.signalr.Action2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Uses the same variant and target scheme as ActionAdapter, with a two-argument SignalR callback.
 */
public final class PromoteEventAdapter implements ColorTransferCurve, Action2 {
    public final int variant;
    public final Object target;

    public PromoteEventAdapter(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final double transfer(double d) {
        switch (this.variant) {
            case 0:
                // EOTF of the wrapped platform RGB color space
                ColorSpace colorSpace = (ColorSpace) this.target;
                Intrinsics.checkNotNullParameter(colorSpace, "$this_composeColorSpace");
                return ((ColorSpace.Rgb) colorSpace).getEotf().applyAsDouble(d);
            default:
                // inverse of the parametric transfer function with offsets
                TransferParameters transferParameters = (TransferParameters) this.target;
                Intrinsics.checkNotNullParameter(transferParameters, "$function");
                // The threshold uses the raw input, not d minus f or g. Example with a=2, b=1,
                // c=0, d=0.5, e=0.2, f=0.1, g=0.05: input 0.35 gives 0.5, and input 0.06 gives
                // 0.02.
                return d >= transferParameters.e * transferParameters.d ? ((Math.pow(d - transferParameters.f, 1.0d / transferParameters.a) - transferParameters.c) / transferParameters.b) : (d - transferParameters.g) / transferParameters.d;
        }
    }

    @Override
    public final void invoke(Object obj, Object obj2) {
        SignalRReceiverModelImpl signalRReceiverModelImpl = (SignalRReceiverModelImpl) this.target;
        Integer num = (Integer) obj;
        LiveEventDto liveEventDto = (LiveEventDto) obj2;
        Intrinsics.checkNotNullParameter(signalRReceiverModelImpl, "this$0");
        AppLog.logger.log("Promote Event: Event " + num + " = " + liveEventDto);
        // Logs before notifying listeners. Null arguments pass through unchanged.
        signalRReceiverModelImpl.notifyListeners(new LiveEventUpdateAction(num, liveEventDto));
    }
}
