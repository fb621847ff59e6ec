/*
 * Routes an event-bus callback to one of three static handlers, picked by the type set at
 * construction. Type 0 and type 1 go to bo.app handlers, and any other value sends a
 * ContentCardsUpdatedEvent to ContentCardsFragment.f. trigger casts both the stored target and the
 * event before each call.
 */
package events.subscribers;

import bo.app.d4_2;
import bo.app.e4_2;
import bo.app.p0_2;
import bo.app.w0_2;

import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.ui.contentcards.ContentCardsFragment;

public final class CardsEventSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;
    public CardsEventSubscriber(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void trigger(final Object event) {
        switch (type) {
            case 0:
                d4_2.b((d4_2) target, (e4_2) event);
                break;
            case 1:
                w0_2.k((w0_2) target, (p0_2) event);
                break;
            // Types above 1 and negative types both fall here.
            default:
                ContentCardsFragment.f((ContentCardsFragment) target, (ContentCardsUpdatedEvent) event);
                break;
        }
    }
}
