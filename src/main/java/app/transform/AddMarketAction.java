/*
 * Adapter whose target is either an Rgb color space, used by the clamped encoding function, or a
 * SignalR service manager, used by the add-market callback; calling the method that does not match
 * the target fails with ClassCastException.
 */
package app.transform;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import com.belmenix.app.entities.dto.signalrR.AddMarketDto;
import com.microsoft.signalr.Action4;

import app.logging.AppLog;
import app.models.MarketAddedAction;
import app.models.SignalRServiceManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class AddMarketAction implements DoubleFunction, Action4 {

    public AddMarketAction(Object target){
        this.target = target;
    }
    public final Object target;
    @Override
    public final double invoke(double value) {
        Rgb colorSpace = (Rgb) this.target;
        // Example: if the oetf returns 1.2 and component 0 allows 0 to 1, the result is 1.0. Only
        // the range of component 0 is used.
        Intrinsics.checkNotNullParameter(colorSpace, "this$0");
        // The value goes through the oetf first, then is clamped to min and max.
        // ForwardingAdapter.invoke applies these in the reverse order.
        return RangesKt.coerceIn(colorSpace.getOetf().invoke(value), colorSpace.getMinValue(0), colorSpace.getMaxValue(0));
    }

    @Override
    public final void invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        SignalRServiceManager receiver = (SignalRServiceManager) target;
        Integer sportId = (Integer) obj;
        Integer leagueId = (Integer) obj2;
        Integer eventId = (Integer) obj3;
        AddMarketDto addMarketDto = (AddMarketDto) obj4;

        Intrinsics.checkNotNullParameter(receiver, "this$0");

        StringBuilder sb = new StringBuilder("Add Market: (Sport ");
        sb.append(sportId);
        sb.append(", League ");
        sb.append(leagueId);
        sb.append(", Event ");
        sb.append(eventId);
        sb.append(")= ");
        sb.append(addMarketDto);
        // The message, such as "Add Market: (Sport 1, League 2, Event 3)= ...", is logged before
        // the null check, so null markets still appear in the log.
        AppLog.logger.log(sb.toString());

        if (addMarketDto != null) {
            receiver.notifyListeners(new MarketAddedAction(sportId, leagueId, eventId, addMarketDto));
        }
    }
}
