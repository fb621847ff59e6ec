package app.home.repository

import kotlinx.coroutines.flow.StateFlow

/**
 * The ids of the outcomes in the bet slip.
 */
interface JalveDorRepository {
    fun getSelections(): StateFlow<HashSet<Int>>
    fun removeById(id: Int)
    fun addById(id: Int)
    fun clear()

    /**
     * Replaces the ids with the given set; true when they changed.
     */
    fun restoreSelections(set: HashSet<Int>): Boolean
}
