/*
 * Display flags; by default the sport icon and league are shown, and no divider is drawn after the
 * last item.
 */
package app.ui.card

data class ShowConfiguration(
    val showSportIcon: Boolean = true,
    val showLeague: Boolean = true,
    val showDividerAtLastItem: Boolean = false,
)
