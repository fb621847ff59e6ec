/*
 * Finishes the given context as an Activity; a non-Activity context throws ClassCastException.
 */
package app.ui.tickets

import android.app.Activity
import android.content.Context

internal class FinishActivityAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        (context as Activity).finish()
    }
}
