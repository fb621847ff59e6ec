/*
 * Routes an event-bus callback to one of two static handlers, picked by the type set at
 * construction. trigger casts the stored target and the incoming event to that handler's parameter
 * types and passes both along.
 */
package events.subscribers;

import bo.app.d6_2;
import bo.app.i6_2;
import bo.app.w0_2;
import bo.app.x5_2;

import com.braze.events.IEventSubscriber;

public final class StorageEventSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;
    public StorageEventSubscriber(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void trigger(final Object event) {
        switch (type) {
            case 0:
                d6_2.b((d6_2) target, (x5_2) event);
                break;
            // Every nonzero type lands here, so a wrong target or event type shows up only as a
            // ClassCastException at dispatch.
            default:
                w0_2.j((w0_2) target, (i6_2) event);
                break;
        }
    }
}
