/*
 * Routes an event-bus callback to one of three static handlers, picked by the type set at
 * construction. Types 0 and 1 both expect a w0_2 target but different event classes. Any other
 * type sends an f1_2 event to c1_2.c.
 */
package events.subscribers;

import bo.app.b6_2;
import bo.app.c1_2;
import bo.app.f1_2;
import bo.app.m1_2;
import bo.app.w0_2;

import com.braze.events.IEventSubscriber;

public final class ReportEventSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;
    public ReportEventSubscriber(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void trigger(final Object event) {
        switch (type) {
            case 0:
                w0_2.l((w0_2) target, (m1_2) event);
                break;
            case 1:
                w0_2.h((w0_2) target, (b6_2) event);
                break;
            // Types above 1 and negative types both fall here.
            default:
                c1_2.c((c1_2) target, (f1_2) event);
                break;
        }
    }
}
