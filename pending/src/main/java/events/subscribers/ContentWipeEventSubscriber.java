/*
 * Routes an event-bus callback to one of two static handlers, picked by the type set at
 * construction. Type 0 goes to w0_2.s, and any other value sends an SdkDataWipeEvent to
 * ContentCardsFragment.g. Target and event are cast to fit each call.
 */
package events.subscribers;

import bo.app.m5_2;
import bo.app.w0_2;

import com.braze.events.IEventSubscriber;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.contentcards.ContentCardsFragment;

public final class ContentWipeEventSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;
    public ContentWipeEventSubscriber(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void trigger(final Object event) {
        switch (type) {
            case 0:
                w0_2.s((w0_2) target, (m5_2) event);
                break;
            // Every nonzero type lands here.
            default:
                ContentCardsFragment.g((ContentCardsFragment) target, (SdkDataWipeEvent) event);
                break;
        }
    }
}
