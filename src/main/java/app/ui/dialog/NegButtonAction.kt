/*
 * Builds a click callback sending the negative button's event to onViewEvent.
 */
package app.ui.dialog

import com.belmenix.app.entities.domain.base.DialogButtonConfig
import app.event.AppEvent

fun NegButtonAction(onViewEvent: (AppEvent) -> Unit, button: DialogButtonConfig): () -> Unit =
    { button.event.let { onViewEvent(it) } }
