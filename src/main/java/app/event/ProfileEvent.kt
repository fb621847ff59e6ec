/*
 * Events for the profile screen, sealed under AppEvent so handlers can match them exhaustively.
 * Two payload-free objects request actions, and each data class carries one profile field's new
 * text as an unvalidated String. The toString overrides give short log labels.
 */
package app.event

sealed class ProfileEvent : AppEvent() {
    /**
     * Save and OpenContactCenter are data objects, so each is a single instance with no payload
     * and compares equal to itself wherever it is emitted.
     */
    data object Save : ProfileEvent() {
        override fun toString(): String {
            return "Save"
        }
    }
    data object OpenContactCenter : ProfileEvent() {
        override fun toString(): String {
            return "OpenContactCenter"
        }
    }

    /**
     * The label adds an On prefix that the class name lacks. For example, FirstNameChanged("Ann")
     * prints OnFirstNameChanged(firstName=Ann), and every field-change event below follows the
     * same pattern.
     */
    data class FirstNameChanged(val firstName: String) : ProfileEvent() {
        override fun toString(): String {
            return "OnFirstNameChanged(firstName=$firstName)"
        }
    }

    data class LastNameChanged(val lastName: String) : ProfileEvent() {
        override fun toString(): String {
            return "OnLastNameChanged(lastName=$lastName)"
        }
    }

    data class EmailChanged(val email: String) : ProfileEvent() {
        override fun toString(): String {
            return "OnEmailChanged(email=$email)"
        }
    }

    data class PhoneNumberChanged(val phoneNumber: String) : ProfileEvent() {
        override fun toString(): String {
            return "OnPhoneNumberChanged(phoneNumber=$phoneNumber)"
        }
    }

    data class StreetChanged(val street: String) : ProfileEvent() {
        override fun toString(): String {
            return "OnStreetChanged(street=$street)"
        }
    }

    data class CityChanged(val city: String) : ProfileEvent() {
        override fun toString(): String {
            return "OnCityChanged(city=$city)"
        }
    }

    data class PostcodeChanged(val postcode: String) : ProfileEvent() {
        override fun toString(): String {
            return "OnPostcodeChanged(postcode=$postcode)"
        }
    }

    data class RegionChanged(val region: String) : ProfileEvent() {
        override fun toString(): String {
            return "OnRegionChanged(region=$region)"
        }
    }

    data class DialingCodeChanged(val dialingCode: String) : ProfileEvent() {
        override fun toString(): String {
            return "OnDialingCodeChanged(dialingCode=$dialingCode)"
        }
    }
}
