/*
 * Drops every dialog request, ignoring its config and only logging a debug line.
 */
package app.lordalia

import app.logging.AppLog
import com.belmenix.app.entities.domain.base.DialogConfig

object ShowDialogIgnorer : (DialogConfig) -> Unit {

    override fun invoke(config: DialogConfig) {
        AppLog.debug("Ignore ShowDialog in BottomSheet")
    }
}
