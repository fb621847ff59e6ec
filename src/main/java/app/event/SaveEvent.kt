/*
 * Save events: the three password steps each carry a string and DataSubmitted a Joda DateTime;
 * these plain classes compare by identity, unlike the data object Save.
 */
package app.event

import org.joda.time.DateTime

sealed class SaveEvent : AppEvent() {
    class PasswordEntered(val password: String) : SaveEvent()
    class PasswordConfirmed(val password: String) : SaveEvent()
    class PasswordVerified(val password: String) : SaveEvent()
    class DataSubmitted(val data: DateTime) : SaveEvent()
    data object Save : SaveEvent()
}
