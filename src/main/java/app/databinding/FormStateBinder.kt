package app.databinding

import androidx.databinding.InverseBindingListener

/**
 * The inverse-binding listener of the SMS code input: it carries [binding], whose code input
 * [ui.text.EditTextWatcher] copies into the view model as the user types.
 */
class FormStateBinder(@JvmField val binding: PhoneVerificationBinding) : InverseBindingListener {

    /** The text watcher has already copied the text, so a change needs nothing more here. */
    override fun onChange() = Unit
}
