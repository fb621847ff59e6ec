/*
 * Discards every AppEvent; this is LiveBetContent's default event callback.
 */
package cyrofen

import app.event.AppEvent

internal object ViewEventNoOp : (AppEvent) -> Unit {
    override fun invoke(event: AppEvent) = Unit
}
