/*
 * Routes an event-bus callback to one of two static handlers, picked by the type set at
 * construction. trigger casts the stored target and the incoming event to that handler's parameter
 * types and passes both along.
 */
package events.subscribers;

import bo.app.c1_2;
import bo.app.c5_2;
import bo.app.f0_2;
import bo.app.l4_2;

import com.braze.events.IEventSubscriber;

public final class ActionEventSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;
    public ActionEventSubscriber(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void trigger(final Object event) {
        switch (type) {
            case 0:
                c1_2.d((c1_2) target, (l4_2) event);
                break;
            // Every nonzero type lands here, so a wrong target or event type shows up only as a
            // ClassCastException at dispatch.
            default:
                f0_2.f((f0_2) target, (c5_2) event);
                break;
        }
    }
}
