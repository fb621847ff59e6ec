/*
 * Merges newly loaded leagues' events into a map keyed by event id, without changing the input
 * map.
 */
package app.viewmodels

import com.belmenix.app.entities.domain.LeaguesToday
import com.belmenix.app.entities.domain.PreMatch

private object LoadedEventsTransform {

    internal suspend fun transform(
        currentEvents: Map<Int, PreMatch>, newEvents: List<LeaguesToday>
    ): Map<Int, PreMatch> {
        val flattenMap = currentEvents.toMutableMap()

        // Events from later leagues replace earlier entries with the same id, and a league with
        // null events is skipped. For example, {1:a} merged with one league holding 1:b and 2:c
        // gives {1:b, 2:c}.
        for(newEvent in newEvents) {
            newEvent.events?.forEach { event ->
                flattenMap[event.id] = event
            }
        }
        return flattenMap
    }

}
