/*
 * Shows the home screen by hosting HomeScreenContent in a ComposeView, with the fragment passed in
 * so the content can reach its view model.
 */
package com.belmenix.app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.viewmodels.HomeViewModel
import app.theme.AdaptiveThemeContent
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : Fragment() {

    /**
     * The Lazy delegate itself is kept rather than its value, so the Koin view model is only
     * created when the content first reads it.
     */
    internal val viewModelLazy: Lazy<HomeViewModel> = viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AdaptiveThemeContent { HomeScreenContent(fragment = this@HomeFragment)() }
            }
        }
    }
}
