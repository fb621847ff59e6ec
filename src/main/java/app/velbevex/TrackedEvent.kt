package app.velbevex

import androidx.compose.ui.graphics.Color
import app.event.MelvedorAction
import app.theme.AppTheme

/**
 * Event of the melvedor UI, carrying the view action it belongs to.
 */
abstract class TrackedEvent(
    val timestamp: Color,
    val name: String?,
    val flag: Boolean,
    val viewEvent: MelvedorAction,
) {
    /**
     * Each subclass fixes the first constructor value from AppTheme and accepts one MelvedorAction
     * subtype. So a SaveMelvedor can only be wrapped here.
     */
    class ScreenEvent(
        name: String?,
        flag: Boolean,
        viewEvent: MelvedorAction.SaveMelvedor,
    ) : TrackedEvent(AppTheme.screenEventId, name, flag, viewEvent)

    class ActionEvent(
        name: String?,
        flag: Boolean,
        viewEvent: MelvedorAction.MelvedorAcceptNewOdds,
    ) : TrackedEvent(AppTheme.actionEventId, name, flag, viewEvent)

    class NavigationEvent(
        name: String?,
        flag: Boolean,
        viewEvent: MelvedorAction.RemoveBetAndCloseMelvedorUI,
    ) : TrackedEvent(AppTheme.navigationEventId, name, flag, viewEvent)
}
