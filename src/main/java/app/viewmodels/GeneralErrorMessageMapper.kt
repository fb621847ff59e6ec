package app.viewmodels

import android.content.Context
import gr.belmenix.app.R

/**
 * Gives the general error text, for errors that bring no message of their own.
 */
object GeneralErrorMessageMapper : (Context) -> String {
    override fun invoke(context: Context): String =
        context.getString(R.string.general_error_label_desc)
}
