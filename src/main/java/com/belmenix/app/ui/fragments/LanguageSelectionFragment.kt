/*
 * Hosts the language selection Compose content, backed by a view model that is shared with the
 * host activity rather than owned by this fragment.
 */
package com.belmenix.app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.viewmodels.LanguageSelectionViewModel
import app.theme.AdaptiveThemeContent

class LanguageSelectionFragment : Fragment() {

    /**
     * With activityViewModels, this fragment and any other fragment of the same activity share one
     * instance, and its state outlives this fragment.
     */
    internal val viewModel: LanguageSelectionViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AdaptiveThemeContent { LanguageSelectionContent(fragment = this@LanguageSelectionFragment) }
            }
        }
    }
}
