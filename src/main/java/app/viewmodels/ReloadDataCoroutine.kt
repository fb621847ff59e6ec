/*
 * Sets isLoading, fetches pre-matches through a callback that stores the result or the tracked
 * error, then clears isLoading.
 */
package app.viewmodels

import app.event.LoginAction
import com.belmenix.app.entities.domain.PreMatch
import com.belmenix.app.entities.domain.base.Resource

/**
 * Reloads data.
 */
internal suspend fun PreMatchesBaseViewModel.reloadData() {
    isLoading.value = true
    fetchPreMatches(localization, object : PreMatchesBaseViewModel.PreMatchesCallback {

        override fun onPreMatchesLoaded(preMatches: List<PreMatch>) {
            selectedLeague.value = null
            // The qualifier writes the view model's property, not the callback parameter of the
            // same name.
            this@reloadData.preMatches.value = preMatches
        }

        override fun onLoadError(e: Resource.Error) {
            selectedLeague.value = eventTracker.create(
                e,
                LoginAction.ReloadData
            )
        }

        override fun onMessage(title: String) {
            errorData.value = title
        }
    })
    isLoading.value = false
}
