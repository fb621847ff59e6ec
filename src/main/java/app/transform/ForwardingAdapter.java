/*
 * Adapter whose target decides which method works: an EventStore for marking cursor rows as
 * dropped, an Rgb color space for the clamped decoding function, or a StoreAction to run as a
 * critical section.
 */
package app.transform;

import android.database.Cursor;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import eventstore.EventStore;
import eventstore.StoreAction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ForwardingAdapter implements DoubleFunction, SynchronizationGuard.CriticalSection, EventStore.Mapper {
    public final Object target;

    public ForwardingAdapter(Object target){
        this.target = target;
    }
    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.encoding;
        store.getClass();
        while (cursor.moveToNext()) {
            // Uses the same row layout as AddEventAction.apply, but every row is recorded with the
            // message-too-old reason.
            store.recordDropped(cursor.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override
    public final double invoke(double value) {
        Rgb colorSpace = (Rgb) this.target;
        // Example: with a range of 0 to 1, an input of 1.5 reaches the eotf as 1.0, so
        // out-of-range inputs never reach it.
        Intrinsics.checkNotNullParameter(colorSpace, "this$0");
        // The input is clamped to min and max before the eotf. This is the reverse of
        // AddMarketAction.invoke.
        return colorSpace.getEotf().invoke(RangesKt.coerceIn(value, colorSpace.getMinValue(0), colorSpace.getMaxValue(0)));
    }

    @Override
    public final Object execute(){
        // Runs the action and hands its result back unchanged to the guard that entered this
        // section.
        return ((StoreAction) this.target).run();
    }
}
