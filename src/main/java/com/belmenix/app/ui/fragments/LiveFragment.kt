package com.belmenix.app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.theme.AdaptiveThemeContent
import app.viewmodels.LiveBetViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LiveFragment : Fragment() {

    /** The main activity's live view model, which stops the live updates when another tab is chosen. */
    internal val viewModel: LiveBetViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AdaptiveThemeContent { LiveContent(this, this@LiveFragment)() }
            }
        }
    }
}
