package app.transform;

import androidx.compose.material3.q5_2;

import com.belmenix.app.entities.dto.signalrR.AddMarketDto;
import com.microsoft.signalr.Action4;

import logging.AppLog;
import models.MarketAddedAction;
import app.models.SignalRReceiverModelImpl;
import runtime.Checks;

/**
 * Each method casts target to a different type, so only the method matching target's real type
 * works. The others throw ClassCastException.
 */
public final class AddMarketAction implements ColorTransferCurve, Action4 {

    public AddMarketAction(Object target){
        this.target = target;
    }
    public final Object target;
    @Override
    public final double scale(double value) {
        RgbColorSpace colorSpace = (RgbColorSpace) this.target;
        Checks.checkNotNullParameter(colorSpace, "this$0");
        // The value goes through encodeCurve first, then through q5_2.f with min and max.
        // ForwardingAdapter.scale applies these in the reverse order.
        return q5_2.f(colorSpace.encodeCurve.scale(value), colorSpace.min, colorSpace.max);
    }

    @Override
    public final void invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        SignalRReceiverModelImpl receiver = (SignalRReceiverModelImpl) target;
        Integer sportId = (Integer) obj;
        Integer leagueId = (Integer) obj2;
        Integer eventId = (Integer) obj3;
        AddMarketDto addMarketDto = (AddMarketDto) obj4;

        Checks.checkNotNullParameter(receiver, "this$0");

        StringBuilder sb = new StringBuilder("Add Market: (Sport ");
        sb.append(sportId);
        sb.append(", League ");
        sb.append(leagueId);
        sb.append(", Event ");
        sb.append(eventId);
        sb.append(")= ");
        sb.append(addMarketDto);
        AppLog.logger.log(sb.toString());

        // A null DTO is still logged, but no listener is notified.
        if (addMarketDto != null) {
            receiver.notifyListeners(new MarketAddedAction(sportId, leagueId, eventId, addMarketDto));
        }
    }
}
