/*
 * Routes an event-bus callback to one of four static handlers, picked by the type set at
 * construction. Types 0, 1 and 2 go to bo.app handlers, and any other value sends an
 * InAppMessageEvent to BrazeInAppMessageManager.a. trigger casts target and event to fit the
 * chosen handler.
 */
package events.subscribers;

import bo.app.a5_2;
import bo.app.c1_2;
import bo.app.f0_2;
import bo.app.m4_2;
import bo.app.q4_2;
import bo.app.w0_2;

import com.braze.events.IEventSubscriber;
import com.braze.events.InAppMessageEvent;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class InAppEventSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;
    public InAppEventSubscriber(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void trigger(final Object event) {
        switch (type) {
            case 0:
                c1_2.b((c1_2) target, (m4_2) event);
                break;
            case 1:
                f0_2.b((f0_2) target, (q4_2) event);
                break;
            case 2:
                w0_2.o((w0_2) target, (a5_2) event);
                break;
            // Types above 2 and negative types both fall here, so the target must then be a
            // BrazeInAppMessageManager or the cast throws.
            default:
                BrazeInAppMessageManager.a((BrazeInAppMessageManager) target, (InAppMessageEvent) event);
                break;
        }
    }
}
