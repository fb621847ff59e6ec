/*
 * Emits one DropdownMenuItem per sport in list order, each showing the sport name; an empty list
 * adds no items.
 */
package app.bets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.belmenix.app.entities.domain.Sport

@Composable
fun ColumnScope.SportDropdownItems(
    sports: List<Sport>,
    onSportSelected: (Int) -> Unit,
    menuExpanded: MutableState<Boolean>,
) {
    for (sport in sports) {
        DropdownMenuItem(
            text = {
                SportNameText(sport = sport)
            },
            onClick = remember(onSportSelected, sport, menuExpanded) {
                SportSelectAction(onSportSelected, sport, menuExpanded)
            },
        )
    }
}
