/*
 * An event handler that accepts any app event and does nothing.
 */
package app.transactions

import app.event.AppEvent

internal val IgnoreEventHandler: (AppEvent) -> Unit = { /* no-op */ }
