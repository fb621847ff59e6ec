/*
 * Hosts a Compose screen in a fragment and gives it a view model shared at activity scope.
 */
package com.belmenix.app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.theme.AdaptiveThemeContent
import app.viewmodels.PreMatchesLoader

class BestsellerFragment : Fragment() {

    /**
     * activityViewModels ties this view model to the host activity, so other fragments of that
     * activity get the same instance.
     */
    internal val viewModel: PreMatchesLoader by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AdaptiveThemeContent {
                    // The content object takes both the ComposeView and this fragment, and is
                    // invoked at once to emit its UI.
                    BestsellerContent(this, this@BestsellerFragment)()
                }
            }
        }
    }
}
