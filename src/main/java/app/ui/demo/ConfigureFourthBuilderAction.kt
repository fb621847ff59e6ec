/*
 * Callback sending the handler a LastNameChanged profile event with an empty value.
 */
package app.ui.demo

import app.event.AppEvent
import app.event.ProfileEvent

class ConfigureFourthBuilderAction(private val block: (AppEvent) -> Unit) : () -> Unit {

    override fun invoke() {
        block(ProfileEvent.LastNameChanged(""))
    }
}
