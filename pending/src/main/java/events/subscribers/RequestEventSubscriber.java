/*
 * Routes an event-bus callback to one of three static handlers, picked by the type set at
 * construction. Types 0 and 1 both expect a w0_2 target but take z5 and v2_2 events. Any other
 * type sends an e1_2 event to c1_2.e.
 */
package events.subscribers;

import bo.app.c1_2;
import bo.app.e1_2;
import bo.app.v2_2;
import bo.app.w0_2;
import bo.app.z5;

import com.braze.events.IEventSubscriber;

public final class RequestEventSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;
    public RequestEventSubscriber(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void trigger(final Object event) {
        switch (type) {
            case 0:
                w0_2.i((w0_2) target, (z5) event);
                break;
            case 1:
                w0_2.p((w0_2) target, (v2_2) event);
                break;
            // Types above 1 and negative types both fall here.
            default:
                c1_2.e((c1_2) target, (e1_2) event);
                break;
        }
    }
}
