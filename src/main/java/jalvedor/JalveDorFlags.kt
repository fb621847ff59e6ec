package jalvedor

import com.belmenix.app.entities.dto.FreebetDto
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the user's freebets for the bet slip and the quick bet.
 */
interface JalveDorFlags {
    /**
     * Reloads the freebets in the background; reload is sent to the server as is.
     */
    fun setFlag(reload: Boolean)

    fun getState(): StateFlow<List<FreebetDto>>

    /**
     * Drops the freebet with this bonus id from the list.
     */
    fun markFreebetUsed(bonusId: Int)

    fun clear()
}
