package com.belmenix.app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.theme.AdaptiveThemeContent
import app.dialogs.BaseFragment
import app.viewmodels.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment passes itself to the screen so the content can reach viewModelLazy, which Koin
 * creates lazily on first access.
 */
class SettingsFragment : BaseFragment() {
    internal val viewModelLazy: Lazy<SettingsViewModel> = viewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AdaptiveThemeContent {
                SettingsScreenContent(fragment = this@SettingsFragment)()
            }
        }
    }
}
