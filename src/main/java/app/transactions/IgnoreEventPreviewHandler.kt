/*
 * A do-nothing event handler, passed to the sample transactions preview.
 */
package app.transactions

import app.event.AppEvent

internal val IgnoreEventPreviewHandler: (AppEvent) -> Unit = { /* no-op */ }
