/*
 * Routes an event-bus callback to one of three static handlers, picked by the type set at
 * construction. Types 0 and 1 go to bo.app handlers, and any other value sends an SdkDataWipeEvent
 * to BrazeInAppMessageManager.b. trigger casts target and event to fit each call.
 */
package events.subscribers;

import bo.app.f0_2;
import bo.app.j5_2;
import bo.app.n0_2;
import bo.app.w0_2;

import com.braze.events.IEventSubscriber;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class WipeEventSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;
    public WipeEventSubscriber(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void trigger(final Object event) {
        switch (type) {
            case 0:
                f0_2.e((f0_2) target, (j5_2) event);
                break;
            case 1:
                w0_2.r((w0_2) target, (n0_2) event);
                break;
            // Types above 1 and negative types both fall here.
            default:
                BrazeInAppMessageManager.b((BrazeInAppMessageManager) target, (SdkDataWipeEvent) event);
                break;
        }
    }
}
