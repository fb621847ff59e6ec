package app.ui.components

/**
 * No-op command for Strings
 */
internal object NoOpStringConsumer2 : (String) -> Unit {
    /**
     * This discards the text, for any place that needs a (String) -> Unit that does nothing.
     */
    override fun invoke(text: String) {
        // No-op
    }

}
