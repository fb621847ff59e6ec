/*
 * Callback sending the handler a FirstNameChanged profile event with an empty value.
 */
package app.ui.demo

import app.event.AppEvent
import app.event.ProfileEvent

class ConfigureThirdBuilderAction(private val block: (AppEvent) -> Unit) : () -> Unit {

    override fun invoke() {
        block(ProfileEvent.FirstNameChanged(""))
    }
}
