package com.belmenix.app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.theme.AdaptiveThemeContent
import app.viewmodels.MyBetsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The My Bets tab: the bet slip page and the my bets pages, each a web page.
 */
class MyBetsFragment : Fragment() {

    internal val viewModel: Lazy<MyBetsViewModel> = viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AdaptiveThemeContent { MyBetsContentLambda(this@MyBetsFragment, this)() }
            }
        }
    }
}
