/*
 * Events for the today screen: lifecycle pause and resume, loading the full list or one sport,
 * selecting a sport, toggling sections and showing or hiding the sports row.
 */
package app.event

sealed class TodayAction : AppEvent() {

    data object OnScreenResume: TodayAction() {
        override fun toString(): String {
            return "OnScreenResume"
        }
    }

    data object OnScreenPause: TodayAction() {
        override fun toString(): String {
            return "OnScreenPause"
        }
    }
    data object LoadToday: TodayAction() {
        override fun toString(): String {
            return "LoadToday"
        }
    }

    data class LoadSport(val sportId: Int): TodayAction()

    data class SelectTodaySport(val sportId: Int): TodayAction()

    /**
     * Pairs a top flag with the section id; the handler gets both to pick the section.
     */
    data class ToggleSection(val top: Boolean, val id: Int): TodayAction()

    data class UpdateSportsRowVisibility(val visible: Boolean): TodayAction()
}
