/*
 * An event handler that accepts any AppEvent and does nothing with it.
 */
package app.bets

import app.event.AppEvent

internal val NoOpEventHandler: (AppEvent) -> Unit = { _ -> }
