/*
 * Menu item click handler that first reports the sport's id to the callback, then closes the menu
 * by setting the expanded flag to false.
 */
package app.bets

import androidx.compose.runtime.MutableState
import com.belmenix.app.entities.domain.Sport

class SportSelectAction(
    private val onSportSelected: (Int) -> Unit,
    private val sport: Sport,
    private val menuExpanded: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        val id_val = sport.id
        onSportSelected(id_val)
        menuExpanded.value = false
    }
}
