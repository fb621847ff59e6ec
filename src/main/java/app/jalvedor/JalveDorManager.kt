/*
 * Interface for a set of selected bet outcome ids: observe the set, toggle one id with a result,
 * reload the set, or replace it.
 */
package app.jalvedor

import com.belmenix.app.entities.domain.BetSelectData
import kotlinx.coroutines.flow.StateFlow

interface JalveDorManager {
    val outcomeIds: StateFlow<HashSet<Int>>

    sealed class ToggleResult {
        class LimitReached(val limit: Int) : ToggleResult()
        data object RequestedInBackground : ToggleResult()
    }

    fun toggleJalveDor(item: BetSelectData, addAndRemoveInBackground: Boolean): ToggleResult

    fun reloadJalveDor()

    fun replaceOutcomes(outcomes: List<Int>)
}
