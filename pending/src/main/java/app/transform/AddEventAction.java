package app.transform;

import android.database.Cursor;

import com.belmenix.app.entities.dto.LiveEventDto;
import com.microsoft.signalr.Action2;

import deferred.DeferredProxy;
import eventstore.EventStore;
import handlers.EventHandler;
import handlers.HandlerSource;
import handlers.PlaceholderSource;
import logging.AppLog;
import metrics.DroppedEvent;
import app.models.EventDispatchAction;
import app.models.SignalRReceiverModelImpl;
import runtime.Checks;
import transport.PayloadEncoding;

public final class AddEventAction implements ColorTransferCurve, EventStore.Mapper, HandlerSource, Action2 {
    public final Object target;

    public AddEventAction(Object target){
        this.target =target;
    }

    @Override
    public final void add(EventHandler handler) {
        DeferredProxy proxy = (DeferredProxy) target;
        // Holding the proxy lock keeps the placeholder check and both adds atomic against other
        // code that locks the proxy.
        synchronized (proxy) {
            // Handlers registered before the real source exists are kept for later
            if (proxy.source instanceof PlaceholderSource) {
                proxy.pendingHandlers.add(handler);
            }
            // The handler is added to the current source in both cases. A placeholder source
            // additionally gets it recorded in pendingHandlers.
            proxy.source.add(handler);
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.encoding;
        store.getClass();
        // Every remaining row is recorded as dropped with MAX_RETRIES_REACHED. Column 0 is read as
        // int and column 1 as string.
        while (cursor.moveToNext()) {
            store.recordDropped(cursor.getInt(0), DroppedEvent.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }

    // Piecewise curve: power segment above e, linear segment below
    @Override
    public final double scale(double x) {
        TransferParameters transferParameters = (TransferParameters) target;
        Checks.checkNotNullParameter(transferParameters, "$function");
        // The sign is not mirrored, unlike AttachmentJsonAdapter.scale. Any x below e takes the
        // linear branch. With a=2.4, b=1/1.055, c=0.055/1.055, d=1/12.92, e=0.04045 and f=g=0, it
        // matches that curve for x >= 0.
        if (x >= transferParameters.e) {
            return Math.pow((x * transferParameters.b) + transferParameters.c, transferParameters.a) + transferParameters.f;
        }
        return (x * transferParameters.d) + transferParameters.g;
    }

    @Override
    public final void invoke(Object obj, Object obj2) {
        SignalRReceiverModelImpl receiver = (SignalRReceiverModelImpl) target;
        Integer eventId = (Integer) obj;
        LiveEventDto liveEventDto = (LiveEventDto) obj2;

        Checks.checkNotNullParameter(receiver, "this$0");

        StringBuilder sb = new StringBuilder("Add Event: Event ");
        sb.append(eventId);
        sb.append(" = ");
        sb.append(liveEventDto);
        AppLog.logger.log(sb.toString());

        // A null DTO is forwarded unchecked, so listeners must handle it.
        receiver.notifyListeners(new EventDispatchAction(eventId, liveEventDto));
    }
}
