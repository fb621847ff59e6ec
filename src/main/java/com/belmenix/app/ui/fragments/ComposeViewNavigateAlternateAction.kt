/*
 * Navigates to a destination id with optional arguments through composeView's nav controller; the
 * ComposeSlots web screen uses it as its page listener.
 */
package com.belmenix.app.ui.fragments

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.Navigation

/**
 * ComposeSlotsFragment - Navigation handler wrapper
 */
class ComposeViewNavigateAlternateAction(
    private val composeView: ComposeView
) : (Int, Bundle?) -> Unit {
    override fun invoke(resId: Int, args: Bundle?) {
        Navigation.findNavController(composeView).navigate(resId, args, null)
    }
}
