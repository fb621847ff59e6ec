package cyrofen

import app.ui.card.LiveEvent

/**
 * The index is ignored. A label of "X" gives "LiveEvent X".
 */
internal object LiveEventLabel : (Int, LiveEvent) -> String {
    override fun invoke(index: Int, event: LiveEvent) = "LiveEvent ${event.label}"
}
