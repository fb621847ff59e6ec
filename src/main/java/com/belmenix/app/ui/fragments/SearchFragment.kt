package com.belmenix.app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.theme.AdaptiveThemeContent
import app.viewmodels.SearchViewModel
import com.belmenix.app.ui.activities.MainActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Shows the search results for the query typed in the toolbar's search box. The view model is
 * scoped to the host activity, so the toolbar and this screen share one search state.
 */
class SearchFragment : Fragment() {

    internal val viewModel = activityViewModel<SearchViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as? MainActivity)?.toolbar?.binding?.setViewModel(viewModel.value)
        return ComposeView(requireContext()).apply {
            setContent {
                AdaptiveThemeContent { SearchScreenContent(this@SearchFragment)() }
            }
        }
    }
}
