/*
 * Default handler that ignores every event sent to it.
 */
package app.footer

import app.event.AppEvent

internal val NoOpEventHandler: (AppEvent) -> Unit = { }
