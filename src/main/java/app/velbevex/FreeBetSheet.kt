/*
 * Shows a list of free bets. Each bet gets a name tinted by whether it can be used, an info icon
 * that opens a modal bottom sheet with that bet's details, and a checkbox for picking it.
 * showFreeBetList keeps two pieces of local state: the bet whose details are shown and whether the
 * sheet is visible. Tapping an info icon sets both, and dismissing the sheet or pressing its close
 * button clears visibility. The ticked state is not kept here, because each checkbox reads
 * infos.selectedFreebetBonusId, so a tick only appears once the caller updates infos after
 * onSelectionChanged.
 */
package app.velbevex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import gr.belmenix.app.R
import kotlinx.coroutines.launch
import app.theme.DisabledColor
import app.theme.Dimensions
import app.theme.InfoIconColor
import app.theme.PrimaryColor

/**
 * Draws the valid-for, valid-to and amount rows for one free bet above a close button.
 * onCloseClicked only reports the tap, so the caller decides how the surrounding sheet goes away.
 */
@Composable
fun showFreeBetDetails(
    freeBet:QuickFreeBet,
    onCloseClicked: () -> Unit,
) {

    Column (
        modifier= Modifier
            .fillMaxWidth()
            .padding(
                start = Dimensions.current.medium,
                end = Dimensions.current.medium
            )
            .padding(bottom = Dimensions.current.medium)
    ) {
        Row(modifier=Modifier) {
            // The label takes a third of the row, and the value's fillMaxWidth then fills the
            // width the Row has left, so the labels in all three rows line up.
            Text("${stringResource(R.string.melvedor_label_freebet_validfor)}:", modifier = Modifier.fillMaxWidth(.33f))
            Text(freeBet.description, modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.titleMedium)
        }
        Row(modifier=Modifier.padding(top = Dimensions.current.small)) {
            Text("${stringResource(R.string.melvedor_label_freebet_validto)}:", modifier = Modifier.fillMaxWidth(.33f))
            Text(freeBet.validTo, modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.titleMedium)
        }
        Row(modifier=Modifier.padding(top = Dimensions.current.small)) {
            Text("${stringResource(R.string.melvedor_label_freebet_amount)}:", modifier = Modifier.fillMaxWidth(.33f))
            // amount is nullable, and orEmpty shows a blank value instead of the text "null".
            Text(freeBet.amount.orEmpty(), modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.titleMedium)
        }

        Button(
            onClick = {
                onCloseClicked()
            },
            modifier = Modifier.padding(top = Dimensions.current.medium).fillMaxWidth(),
            shape = RoundedCornerShape(4)
        ) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }

}

/**
 * Lists the free bets with an info icon and a checkbox each. onSelectionChanged receives the
 * ticked free bet's id, not its index in the list, or null when its box is unticked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showFreeBetList(
    infos: FreebetInfosForMelvedor,
    selectable : Boolean =true,
    onSelectionChanged:(position:Int?)->Unit
) {

    // Held with remember, so it lasts across recompositions. It stays false until an info icon is
    // tapped.
    var bottomSheetVisible by remember{ mutableStateOf(false) }
    // Left set after the sheet closes, so only bottomSheetVisible decides whether the sheet is
    // shown.
    var selectedFreeBet by remember{ mutableStateOf<QuickFreeBet?>(null) }
    Column (modifier=Modifier.fillMaxWidth().padding(horizontal = Dimensions.current.medium)) {
        infos.freebets.forEach { freeBet ->
            Row(
                modifier=Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Takes 80% of the row on a single ellipsized line, leaving the rest for the icon
                // and checkbox.
                Text(
                    freeBet.name,
                    modifier = Modifier.fillMaxWidth(.8f).padding(end = Dimensions.current.medium),
                    color = if (freeBet.canBeUsed) PrimaryColor else DisabledColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // clickable comes before padding, so the whole 28dp + small box reacts to taps
                    // while the drawn icon is inset by small on each side. With selectable false,
                    // the details sheet cannot be opened.
                    Image(
                        painter = painterResource(R.drawable.ic_info_thin_circle),
                        contentDescription = null,
                        modifier = Modifier
                            .size(28.dp + Dimensions.current.small)
                            .clickable(enabled = selectable) {
                                // Both values change in the same click handler, so the next
                                // recomposition sees the tapped bet and the visible flag together.
                                selectedFreeBet=freeBet
                                bottomSheetVisible=true
                            }
                            .padding(Dimensions.current.small),
                        colorFilter = ColorFilter.tint(InfoIconColor)
                    )
                    Spacer(modifier = Modifier.width(Dimensions.current.extraSmall))
                    // Turning off minimum touch-target enforcement stops the checkbox from growing
                    // to the default minimum size, which keeps rows compact.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                        val selectedId = infos.selectedFreebetBonusId
                        // Example: with selectedId 7, only the bet with bonusId 7 is ticked and
                        // enabled, and every other box is greyed out. With selectedId null, no box
                        // is ticked.
                        Checkbox(
                            checked = selectedId != null && selectedId == freeBet.bonusId,
                            onCheckedChange = SelectFreebetCallback(onSelectionChanged, freeBet),
                            modifier = Modifier.padding(vertical = Dimensions.current.small),
                            // an active free bet can be toggled while nothing or this one is selected
                            enabled = selectable && freeBet.canBeUsed &&
                                (selectedId == null || selectedId == freeBet.bonusId),
                            colors = CheckboxDefaults.colors(checkedColor = PrimaryColor)
                        )
                    }
                }
            }
        }
    }

    // Skipping the partial state makes the sheet open straight to full height and hide in one
    // step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // selectedFreeBet is a delegated var and can't be smart-cast, so the let below captures a
    // non-null copy for the sheet content.
    if (bottomSheetVisible && selectedFreeBet != null) {
        selectedFreeBet?.let { freeBet ->
            ModalBottomSheet(
                onDismissRequest = {
                    bottomSheetVisible = false
                },
                sheetState = sheetState,
                shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
                containerColor = Color.White,
                scrimColor = Color.Gray.copy(alpha = 0.7f)
            ) {
                showFreeBetDetails(freeBet) {
                    // hide runs its animation in the composition's scope. The flag is cleared only
                    // after that coroutine ends and the sheet is no longer visible, so the sheet
                    // leaves composition after sliding out rather than vanishing mid-animation.
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            bottomSheetVisible = false
                        }
                    }
                }
                // Adds space equal to the navigation bar height so the close button isn't drawn
                // under the system navigation bar.
                Spacer(
                    Modifier
                        .windowInsetsBottomHeight(WindowInsets.navigationBars)
                        .fillMaxWidth()
                        .background(Color.DarkGray)
                )
            }
        }
    }
}
