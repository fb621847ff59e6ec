/*
 * Shows the events of one league in a Compose screen. onCreate reads the league id from the
 * navigation parameters and stores it on the fragment-scoped view model. After that, onCreateView
 * builds the content that uses the view model.
 */
package com.belmenix.app.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.viewmodels.LeagueEventsFetcher
import app.theme.AdaptiveThemeContent
import com.belmenix.app.entities.domain.base.getNavParam
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeagueFragment : Fragment() {
    internal val viewModel: LeagueEventsFetcher by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, which comes before onCreateView, so leagueId is already set when
        // the content first reads it. It throws when the bundle holds no Params.
        viewModel.leagueId = (arguments?.getNavParam<Params>() ?: throw IllegalStateException("This bundle must contain navigation param.")).leagueId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ComposeView is handed to the content along with the fragment.
        return ComposeView(requireContext()).also { composeView ->
            composeView.setContent { AdaptiveThemeContent { LeagueFragmentContent(view = composeView, fragment = this@LeagueFragment)() } }
        }
    }

    /**
     * Callers put this into the fragment's arguments as its navigation parameter, and its leagueId
     * is kept as a String.
     */
    @Parcelize
    data class Params(val leagueId: String) : Parcelable

    companion object {
        const val DEFAULT_ID = 0
    }
}
