/*
 * Shows each given text as a short toast, using the splash activity as its context.
 */
package com.belmenix.app.ui.activities

import android.widget.Toast

internal class SplashToastHandler(private val activity: SplashActivity) : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
