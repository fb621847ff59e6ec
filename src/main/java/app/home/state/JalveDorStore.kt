/*
 * Keeps selected ids in a state flow and replaces the set on every change instead of mutating it,
 * so the flow's equality check sees each change.
 */
package app.home.state

import app.home.repository.JalveDorRepository
import app.logging.AppLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class JalveDorStore : JalveDorRepository {
    val idsFlow: MutableStateFlow<HashSet<Int>> = MutableStateFlow(HashSet())

    override fun getSelections() = idsFlow

    override fun removeById(id: Int) {
        // update retries on concurrent writes; removing an absent id yields an equal set, which
        // the state flow does not re-emit.
        idsFlow.update { currentIds ->
            val updated = HashSet(currentIds)
            updated.remove(id)
            updated
        }
    }

    override fun addById(id: Int) {
        idsFlow.update { currentIds ->
            val updated = HashSet(currentIds)
            updated.add(id)
            updated
        }
    }

    override fun clear() {
        idsFlow.value = HashSet()
    }

    override fun restoreSelections(set: HashSet<Int>): Boolean {
        // Compares by contents, and the return value tells the caller whether the flow changed.
        return if (idsFlow.value == set){
            // The value did not change.
            AppLog.debug("Bet Slip set is the same, no update.")
            false
        } else {
            AppLog.debug("Bet Slip set is not the same, do update.")
            idsFlow.value = set
            true
        }
    }
}
