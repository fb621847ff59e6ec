/*
 * A plain AppEvent that carries the external URL of a clicked hyperlink.
 */
package app.event

data class HyperlinkClicked(
    val externalUrl: String,
) : AppEvent()
