/*
 * Builds a click callback sending the positive button's event to onViewEvent.
 */
package app.ui.dialog

import com.belmenix.app.entities.domain.base.DialogConfig
import app.event.AppEvent

fun PosButtonAction(onViewEvent: (AppEvent) -> Unit, config: DialogConfig): () -> Unit =
    { config.posButton.event.let { onViewEvent(it) } }
