package app.ui.components

/**
 * No-op callback
 */
internal object NoOpAction : () -> Unit {
    /**
     * As an object, one shared instance serves every place needing an empty callback.
     */
    override fun invoke() {
        // No-op
    }

}
