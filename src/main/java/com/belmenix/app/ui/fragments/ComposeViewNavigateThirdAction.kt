/*
 * Navigates to a destination id with the given optional arguments and null nav options, through
 * composeView's nav controller.
 */
package com.belmenix.app.ui.fragments

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.Navigation

/**
 * Navigation handler wrapper
 */
class ComposeViewNavigateThirdAction(
    private val composeView: ComposeView
) : (Int, Bundle?) -> Unit {
    override fun invoke(resId: Int, args: Bundle?) {
        Navigation.findNavController(composeView).navigate(resId, args, null)
    }
}
