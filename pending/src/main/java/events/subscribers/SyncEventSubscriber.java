/*
 * Routes an event-bus callback to one of two static handlers, picked by the type set at
 * construction. trigger casts the stored target and the incoming event to that handler's parameter
 * types and passes both along.
 */
package events.subscribers;

import bo.app.d1_2;
import bo.app.d6_2;
import bo.app.w0_2;
import bo.app.y5;

import com.braze.events.IEventSubscriber;

public final class SyncEventSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;
    public SyncEventSubscriber(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void trigger(final Object event) {
        switch (type) {
            case 0:
                d6_2.c((d6_2) target, (y5) event);
                break;
            // Every nonzero type lands here, so a wrong target or event type shows up only as a
            // ClassCastException at dispatch.
            default:
                w0_2.b((w0_2) target, (d1_2) event);
                break;
        }
    }
}
