/*
 * Turns a callback into an action that emits SecondaryAction whenever it is invoked.
 */
package app.bets

import app.event.AppEvent
import app.event.BetsScreenEvent

internal fun EmitOtherEventHandler(onEvent: (AppEvent) -> Unit): () -> Unit = {
    onEvent(BetsScreenEvent.SecondaryAction)
}
