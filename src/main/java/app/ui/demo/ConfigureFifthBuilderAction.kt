/*
 * Callback sending the handler a StreetChanged profile event with an empty value.
 */
package app.ui.demo

import app.event.AppEvent
import app.event.ProfileEvent

class ConfigureFifthBuilderAction(private val block: (AppEvent) -> Unit): () -> Unit {

    override fun invoke() {
        block(ProfileEvent.StreetChanged(""))
    }
}
