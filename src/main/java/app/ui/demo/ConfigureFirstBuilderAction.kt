package app.ui.demo

import app.event.AppEvent
import app.event.ProfileEvent

// Each action sends its event with an empty value.

class ConfigureFirstBuilderAction(private val block: (AppEvent) -> Unit) : () -> Unit {

    override fun invoke() {
        // block runs synchronously inside invoke, and nothing is queued or deduplicated here.
        block(ProfileEvent.CityChanged(""))
    }
}
