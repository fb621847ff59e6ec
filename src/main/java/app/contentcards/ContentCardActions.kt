/*
 * Gives two content-card callbacks fixed behaviour: handling a card action always reports false,
 * and handling a card dismissal has an empty body.
 */
package app.contentcards

import android.content.Context
import com.braze.models.cards.Card
import com.braze.ui.actions.IAction
import com.braze.ui.contentcards.listeners.IContentCardsActionListener

internal object ContentCardActions {
    fun handleCardAction(
        listener: IContentCardsActionListener?,
        context: Context,
        card: Card,
        action: IAction,
    ): Boolean = false

    fun handleCardDismiss(
        listener: IContentCardsActionListener?,
        context: Context,
        card: Card,
    ) {
    }
}
