/*
 * One adapter implements four unrelated callback interfaces, and each method casts the shared
 * target to the type that interface needs. An instance therefore works only through the interface
 * that matches what it was built with; any other call fails with ClassCastException. The methods
 * register event handlers on a deferred source, record dropped events from a cursor, evaluate a
 * piecewise transfer curve, and log and dispatch added live events.
 */
package app.transform;

import android.database.Cursor;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

import com.belmenix.app.entities.dto.LiveEventDto;
import com.microsoft.signalr.Action2;

import deferred.DeferredProxy;
import eventstore.EventStore;
import handlers.EventHandler;
import handlers.HandlerSource;
import handlers.PlaceholderSource;
import app.logging.AppLog;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import app.models.EventDispatchAction;
import app.models.SignalRServiceManager;
import kotlin.jvm.internal.Intrinsics;

public final class AddEventAction implements DoubleFunction, EventStore.Mapper, HandlerSource, Action2 {
    public final Object target;

    public AddEventAction(Object target){
        this.target =target;
    }

    @Override
    public final void add(EventHandler handler) {
        DeferredProxy proxy = (DeferredProxy) target;
        // The placeholder check and both adds run under the proxy's lock, so other code
        // synchronized on the same proxy sees them as one step.
        synchronized (proxy) {
            // Handlers registered before the real source exists are kept for later
            if (proxy.source instanceof PlaceholderSource) {
                proxy.pendingHandlers.add(handler);
            }
            // The handler is added to the current source in either case, so a placeholder source
            // also receives it.
            proxy.source.add(handler);
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.encoding;
        // Fails with NullPointerException when target is null, before any cursor row is read.
        store.getClass();
        while (cursor.moveToNext()) {
            // Each row supplies an int from column 0 and a string from column 1. Every row is
            // recorded with the max-retries reason, and an empty cursor records nothing.
            store.recordDropped(cursor.getInt(0), LogEventDropped.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }

    // Piecewise curve: power segment from d up, linear segment below
    @Override
    public final double invoke(double x) {
        TransferParameters transferParameters = (TransferParameters) target;
        Intrinsics.checkNotNullParameter(transferParameters, "$function");
        // The sign is not mirrored, unlike AttachmentJsonAdapter.invoke. Any x below d takes the
        // linear branch. With gamma=2.4, a=1/1.055, b=0.055/1.055, c=1/12.92, d=0.04045 and e=f=0,
        // it matches that curve for x >= 0.
        if (x >= transferParameters.getD()) {
            // Example with a=1, b=0, gamma=2, e=0.1 and d=0.5: x=0.5 gives 0.25 + 0.1 = 0.35.
            return Math.pow((x * transferParameters.getA()) + transferParameters.getB(), transferParameters.getGamma()) + transferParameters.getE();
        }
        return (x * transferParameters.getC()) + transferParameters.getF();
    }

    @Override
    public final void invoke(Object obj, Object obj2) {
        SignalRServiceManager receiver = (SignalRServiceManager) target;
        Integer eventId = (Integer) obj;
        LiveEventDto liveEventDto = (LiveEventDto) obj2;

        Intrinsics.checkNotNullParameter(receiver, "this$0");

        StringBuilder sb = new StringBuilder("Add Event: Event ");
        sb.append(eventId);
        sb.append(" = ");
        sb.append(liveEventDto);
        AppLog.logger.log(sb.toString());

        // A null dto is neither checked nor skipped: it is logged as "null" and dispatched like
        // any other.
        receiver.notifyListeners(new EventDispatchAction(eventId, liveEventDto));
    }
}
