/*
 * Callback sending the handler an EmailChanged profile event with an empty value.
 */
package app.ui.demo

import app.event.AppEvent
import app.event.ProfileEvent

class ConfigureSecondBuilderAction(private val block: (AppEvent) -> Unit) : () -> Unit {

    override fun invoke() {
        block(ProfileEvent.EmailChanged(""))
    }
}
