/*
 * Reads a parcelable navigation param from the fragment arguments and sends its settings as events
 * to the activity-scoped bets view model. It then returns a ComposeView that draws the bets
 * content. If the bundle or the param is missing, default params are used, so the view can still
 * be built.
 */
package com.belmenix.app.ui.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.event.TodayAction
import kotlinx.parcelize.Parcelize
import app.theme.AdaptiveThemeContent
import app.viewmodels.BetsViewModel

class BetsFragment : Fragment() {

    internal val viewModel: BetsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing bundle and a missing key both reach the throw below, and the catch turns that
        // into the defaults.
        val navParam: Params = try {
            val args = arguments
            val param: Params? = if (args != null) {
                // The class-typed getParcelable exists from API 33, and older versions use the
                // untyped call.
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable("NAV_PARAM", Params::class.java)
                } else {
                    args.getParcelable("NAV_PARAM")
                }
            } else {
                null
            }
            param ?: throw IllegalStateException("This bundle must contain navigation param.")
        } catch (e: IllegalStateException) {
            // Without a navigation param the sports bars are shown and no sport is preselected.
            Params(true, null)
        }
        // These events are sent on every view creation, so a rebuilt view applies the param again.
        viewModel.onEvent(TodayAction.UpdateSportsRowVisibility(navParam.showSportsBars))
        // A null sportsId sends no load event.
        navParam.sportsId?.let { sportsId ->
            viewModel.onEvent(TodayAction.LoadSport(sportsId))
        }
        return ComposeView(requireContext()).apply {
            setContent {
                AdaptiveThemeContent {
                    BetsContent(this, this@BetsFragment)()
                }
            }
        }
    }

    /**
     * Parcelize generates the Parcelable code, so the params can travel in a Bundle under the
     * NAV_PARAM key.
     */
    @Parcelize
    data class Params(
        val showSportsBars: Boolean,
        val sportsId: Int?
    ): Parcelable
}
