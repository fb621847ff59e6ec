/*
 * Routes an event-bus callback to one of two static handlers, picked by the type set at
 * construction. trigger casts the stored target and the incoming event to that handler's parameter
 * types and passes both along.
 */
package events.subscribers;

import bo.app.e5_2;
import bo.app.h5_2;
import bo.app.m_2;
import bo.app.w0_2;

import com.braze.events.IEventSubscriber;

public final class TriggerEventSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;
    public TriggerEventSubscriber(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void trigger(final Object event) {
        switch (type) {
            case 0:
                m_2.b((m_2) target, (e5_2) event);
                break;
            // Every nonzero type lands here, so a wrong target or event type shows up only as a
            // ClassCastException at dispatch.
            default:
                w0_2.m((w0_2) target, (h5_2) event);
                break;
        }
    }
}
