/*
 * Routes an event-bus callback to one of two static handlers, picked by the type set at
 * construction. trigger casts the stored target and the incoming event to that handler's parameter
 * types and passes both along.
 */
package events.subscribers;

import bo.app.f0_2;
import bo.app.h5_2;
import bo.app.o0_2;
import bo.app.z2_2;

import com.braze.events.IEventSubscriber;

public final class DataEventSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;
    public DataEventSubscriber(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void trigger(final Object event) {
        switch (type) {
            case 0:
                f0_2.c((f0_2) target, (h5_2) event);
                break;
            // Every nonzero type lands here, so a wrong target or event type shows up only as a
            // ClassCastException at dispatch.
            default:
                o0_2.b((o0_2) target, (z2_2) event);
                break;
        }
    }
}
