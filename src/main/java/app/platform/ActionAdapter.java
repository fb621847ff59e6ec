/*
 * Implements four callback interfaces in one class, and each callback reads the shared target
 * field as its own type. onEvent treats target as a fragment callback, invoke(double) treats it as
 * a platform color space or a Compose TransferParameters, and the three-argument invoke treats it
 * as a SignalRServiceManager. Only invoke(double) reads the variant field; the other callbacks
 * ignore it. An instance must be used only through the interface whose cast matches its target, or
 * the call fails with a ClassCastException.
 */
package app.platform;

import android.graphics.ColorSpace;

import androidx.fragment.app.w0_2;

import app.logging.AppLog;
import app.models.MarketChangedAction;
import app.models.SignalRServiceManager;
import app.observer.Observer;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import app.web.WebChromeClientImpl.Listener;

import com.belmenix.app.entities.dto.signalrR.MarketChangedDto;
import com.microsoft.signalr.Action3;

import kotlin.jvm.internal.Intrinsics;

public final class ActionAdapter implements DoubleFunction, Listener, Observer, Action3 {
    /**
     * Chooses the invoke(double) branch: 0 applies the color space's OETF, and any other value
     * applies the inverse parametric curve.
     */
    public final int variant;
    public final Object target;

    public ActionAdapter(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void onEvent() {
        w0_2.b_2 fragmentCallback = (w0_2.b_2) this.target;
        Intrinsics.checkNotNullParameter(fragmentCallback, "this$0");
        fragmentCallback.a();
    }

    @Override
    public final double invoke(double d) {
        switch (this.variant) {
            case 0:
                // OETF of the wrapped platform RGB color space
                ColorSpace colorSpace = (ColorSpace) this.target;
                Intrinsics.checkNotNullParameter(colorSpace, "$this_composeColorSpace");
                // Only ColorSpace.Rgb exposes getOetf, so a target that is not an RGB space fails
                // at this cast.
                return ((ColorSpace.Rgb) colorSpace).getOetf().applyAsDouble(d);
            default:
                // inverse of the parametric transfer function
                TransferParameters transferParameters = (TransferParameters) this.target;
                Intrinsics.checkNotNullParameter(transferParameters, "$function");
                // Example with gamma=2, a=1, b=0, c=0.5, d=0.2: the threshold is 0.1, input 0.25 gives
                // 0.5, and input 0.05 gives 0.1.
                return d >= transferParameters.getD() * transferParameters.getC() ? ((Math.pow(d, 1.0d / transferParameters.getGamma()) - transferParameters.getB()) / transferParameters.getA()) : d / transferParameters.getC();
        }
    }

    @Override
    public final void invoke(Object obj, Object obj2, Object obj3) {
        SignalRServiceManager signalRReceiverModelImpl = (SignalRServiceManager) this.target;
        // The hub delivers untyped arguments as event id, market id, then DTO, and these casts
        // depend on that order.
        Integer num = (Integer) obj;
        Integer num2 = (Integer) obj2;
        MarketChangedDto marketChangedDto = (MarketChangedDto) obj3;
        Intrinsics.checkNotNullParameter(signalRReceiverModelImpl, "this$0");
        // A null id or DTO is printed as the text null and does not throw here.
        AppLog.logger.log("Update Market: (EventId " + num + ", MarketId " + num2 + ")= " + marketChangedDto);
        signalRReceiverModelImpl.notifyListeners(new MarketChangedAction(num, num2, marketChangedDto));
    }
}
