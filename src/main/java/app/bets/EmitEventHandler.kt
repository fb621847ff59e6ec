/*
 * Turns a callback into an action that emits PrimaryAction whenever it is invoked.
 */
package app.bets

import app.event.AppEvent
import app.event.BetsScreenEvent

internal fun EmitEventHandler(onEvent: (AppEvent) -> Unit): () -> Unit = {
    onEvent(BetsScreenEvent.PrimaryAction)
}
