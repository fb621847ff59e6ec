package app.event

/**
 * Carries the target as a raw string; nothing here checks its format.
 */
data class HyperlinkEvent(
    val externalUrl: String,
) : AppEvent()
