package eventstore;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

/**
 * A store of events waiting to be sent. recordDropped counts events of a log source that were
 * dropped for a reason; encoding is the payload encoding the store writes.
 */
public interface EventStore {
    Encoding encoding = Encoding.of("proto");

    void recordDropped(int count, LogEventDropped.Reason reason, String logSource);

    /**
     * Turns a query result (such as a Cursor) into a value.
     */
    interface Mapper {
        Object apply(Object input);
    }
}
