/*
 * Routes an event-bus callback to one of two static w0_2 handlers, picked by the type set at
 * construction. Type 0 expects a g5_2 event, and any other type expects a v_2 event.
 */
package events.subscribers;

import bo.app.g5_2;
import bo.app.v_2;
import bo.app.w0_2;

import com.braze.events.IEventSubscriber;

public final class UserEventSubscriber implements IEventSubscriber {
    public final int type;
    /**
     * Typed as w0_2, so only the event needs a cast in trigger and a wrong target is rejected at
     * compile time.
     */
    public final w0_2 target;
    public UserEventSubscriber(final w0_2 target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void trigger(final Object event) {
        switch (type) {
            case 0:
                w0_2.d(target, (g5_2) event);
                break;
            default:
                w0_2.f(target, (v_2) event);
                break;
        }
    }
}
