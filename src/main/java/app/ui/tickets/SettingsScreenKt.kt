/*
 * Draws the settings screen as a scrolling list that picks a row composable for each entry in the
 * state, with a divider under every row and a centered spinner while loading. The state's side
 * effect goes two ways. A PopBack command is handled here by popping the back stack and sending
 * its finish event. The same value is also passed to BaseScreen as its nav command.
 */
package app.ui.tickets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.event.AppEvent
import app.theme.AppColors
import app.theme.LocalSpacing
import app.ui.components.TitleBar
import app.ui.dialog.BaseScreen
import app.ui.nav.NavCommand
import app.ui.settings.SettingsAccountOverviewItem
import app.ui.settings.SettingsClubItem
import app.ui.settings.SettingsItem
import app.ui.settings.SettingsLicenseItem
import app.ui.settings.SettingsMessagesItem
import app.ui.settings.SettingsVerificationItem
import app.util2.AppHelper
import app.viewmodels.SettingsViewModel
import com.belmenix.app.entities.domain.SettingsAccountOverviewItemData
import com.belmenix.app.entities.domain.SettingsClubItemData
import com.belmenix.app.entities.domain.SettingsHeaderItemData
import com.belmenix.app.entities.domain.SettingsItemData
import com.belmenix.app.entities.domain.SettingsLicenseItemData
import com.belmenix.app.entities.domain.SettingsMessagesItemData
import com.belmenix.app.entities.domain.SettingsVerificationItemData
import app.logging.AppLog

/**
 * Composable representing the settings screen.
 *
 * @param navController The controller for navigation.
 * @param state The current state of the settings screen.
 * @param modifier The modifier to apply to the composable.
 * @param onEvent The event handler for events triggered by the screen.
 */
@Composable
fun SettingsScreen(
    navController: NavController?,
    state: SettingsViewModel.SettingsScreenState,
    modifier: Modifier = Modifier,
    onEvent: (AppEvent) -> Unit = {},
) {
    // Spacing is read once from the composition local and shared by the header padding, header
    // height and divider styling below.
    val appDimensions = LocalSpacing.current
    // Keyed on the side effect, so this block reruns only when that value changes; setting an
    // equal value again does not repeat the pop or the event.
    LaunchedEffect(state.sideEffect) {
        when (val sideEffect = state.sideEffect) {
            null -> {
                // do nothing
            }
            is NavCommand.PopBack -> {
                // With a null controller nothing is popped, but the finish event on the next line
                // is still sent.
                navController?.popBackStack()
                onEvent.invoke(sideEffect.finishEvent)
            }
            else -> {
                // Any other side effect is carried out by BaseScreen.
                AppLog.instance.log("$sideEffect side effect is handed to BaseScreen.")
            }
        }
    }

    // BaseScreen gets every side effect, PopBack included, not only the ones this effect skips.
    BaseScreen(
        onViewEvent = onEvent,
        modifier = modifier,
        navCommand = state.sideEffect
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn {
                val settingsEntriesList = state.settingsEntries
                // One lazy item per entry, looked up by index, so the row order follows the list
                // order in the state.
                items(count = settingsEntriesList.size) { index ->
                    val settingsObj = settingsEntriesList[index]
                    // The when takes the first branch that matches, so an entry that passes
                    // several type checks is drawn by the earliest one. An entry of none of these
                    // types draws nothing but still gets a divider.
                    when (settingsObj) {
                        is SettingsHeaderItemData -> TitleBar(
                            label = AppHelper.getStringResource(settingsObj.titleResId),
                            modifier = Modifier
                                .padding(horizontal = appDimensions.defaultPadding)
                                .defaultMinSize(minHeight = appDimensions.headerMinHeight)
                        )
                        is SettingsLicenseItemData -> SettingsLicenseItem(settingsObj)
                        is SettingsItemData -> SettingsItem(settingsObj)
                        is SettingsAccountOverviewItemData -> SettingsAccountOverviewItem(
                            settingsObj,
                            state.userCurrency
                        )
                        is SettingsVerificationItemData -> SettingsVerificationItem(settingsObj)
                        is SettingsClubItemData -> SettingsClubItem(settingsObj)
                        is SettingsMessagesItemData -> SettingsMessagesItem(settingsObj)
                        else -> {}
                    }
                    // The divider is added after every entry, so the last row has one too.
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth(1.0f)
                            .padding(horizontal = appDimensions.defaultPadding),
                        thickness = appDimensions.dividerThickness,
                        color = AppColors.divider
                    )
                }
            }

            // The spinner comes after the list in the Box, so it is drawn on top, centered, while
            // the list stays visible underneath.
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
