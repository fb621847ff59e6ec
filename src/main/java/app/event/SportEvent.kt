/*
 * A sealed AppEvent branch whose only case selects a sport by integer id.
 */
package app.event

sealed class SportEvent : AppEvent() {
    data class SelectNowSport(val sportId: Int) : SportEvent()
}
