/*
 * Routes an event-bus callback to one of two static handlers, picked by the type set at
 * construction. trigger casts the stored target and the incoming event to that handler's parameter
 * types and passes both along.
 */
package events.subscribers;

import bo.app.f0_2;
import bo.app.p4_2;
import bo.app.w0_2;
import bo.app.w_2;

import com.braze.events.IEventSubscriber;

public final class FlushEventSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;
    public FlushEventSubscriber(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void trigger(final Object event) {
        switch (type) {
            case 0:
                f0_2.d((f0_2) target, (p4_2) event);
                break;
            // Every nonzero type lands here, so a wrong target or event type shows up only as a
            // ClassCastException at dispatch.
            default:
                w0_2.g((w0_2) target, (w_2) event);
                break;
        }
    }
}
