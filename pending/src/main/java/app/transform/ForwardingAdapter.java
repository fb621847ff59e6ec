package app.transform;

import android.database.Cursor;

import androidx.compose.material3.q5_2;

import eventstore.EventStore;
import eventstore.StoreAction;
import metrics.DroppedEvent;
import runtime.Checks;
import sync.TransactionGuard;
import transport.PayloadEncoding;

public final class ForwardingAdapter implements ColorTransferCurve, TransactionGuard.GuardedWork, EventStore.Mapper {
    public final Object target;

    public ForwardingAdapter(Object target){
        this.target = target;
    }
    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.encoding;
        // Dereferences the store, so a null target fails here with NullPointerException.
        store.getClass();
        // Every remaining row is recorded as dropped with MESSAGE_TOO_OLD. Column 0 is read as int
        // and column 1 as string.
        while (cursor.moveToNext()) {
            store.recordDropped(cursor.getInt(0), DroppedEvent.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override
    public final double scale(double value) {
        RgbColorSpace colorSpace = (RgbColorSpace) this.target;
        Checks.checkNotNullParameter(colorSpace, "this$0");
        // q5_2.f is applied to the input before decodeCurve. This is the reverse of
        // AddMarketAction.scale.
        return colorSpace.decodeCurve.scale(q5_2.f(value, colorSpace.min, colorSpace.max));
    }

    @Override
    public final Object execute(){
        return ((StoreAction) this.target).run();
    }
}
