package jalvedor

/**
 * Told when the app leaves one bottom tab for another, so that it can bring its state up to date.
 */
interface JalveDorListener {
    fun onRefresh()
}
