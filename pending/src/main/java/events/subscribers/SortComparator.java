/*
 * Orders two values with one of two static comparison methods, picked by the type set at
 * construction. Type 0 compares r2_2 values through e6.b, and any other type compares Card objects
 * through DefaultContentCardsUpdateHandler.a.
 */
package events.subscribers;

import bo.app.e6;
import bo.app.r2_2;

import com.braze.models.cards.Card;
import com.braze.ui.contentcards.handlers.DefaultContentCardsUpdateHandler;

import java.util.Comparator;

/**
 * Declared as a raw Comparator, so a collection holding the wrong element type fails with a
 * ClassCastException during sorting rather than at compile time.
 */
public final class SortComparator implements Comparator {
    public final int type;
    public SortComparator(final int type) {
        this.type = type;
    }

    @Override
    public int compare(final Object val1, final Object val2) {
        int outcome;
        switch (type) {
            case 0:
                outcome = e6.b((r2_2) val1, (r2_2) val2);
                break;
            default:
                outcome = DefaultContentCardsUpdateHandler.a((Card) val1, (Card) val2);
                break;
        }
        // The delegate's result is returned unchanged, so sign and ordering rules come entirely
        // from it.
        return outcome;
    }
}
