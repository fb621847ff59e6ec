/*
 * Fetches the app config and, only for SPAIN and SWEDEN partner licences, reacts to changes in
 * session authentication since the previous call. loading2 carries the last authentication flag
 * between calls, so work happens only on a change. Becoming authenticated sets the game bar's
 * last-login text, starts sessionJob if it is not running and launches LastTransactionsLoader.
 * Losing authentication cancels sessionJob and clears the bar. A failed fetch goes to
 * handleStandardError with refresh as the retry.
 */
package app.viewmodels

import androidx.lifecycle.viewModelScope
import app.dialogs.GameBarState
import app.util.PeriodicLaunchCoroutine
import com.belmenix.app.entities.domain.AppConfig
import com.belmenix.app.entities.domain.PartnerLicence
import com.belmenix.app.entities.domain.base.Resource
import datetime.DateFormatter
import gr.belmenix.app.R
import kotlinx.coroutines.launch
import org.joda.time.DateTime

internal suspend fun MainViewModel.appConfigCoroutine() {
    when (val appConfigResource: Resource<AppConfig> = sessionRepository.fetchAppConfig()) {
        is Resource.Success -> {
            when (val partnerLicence = appConfigResource.data.partnerLicence) {
                is PartnerLicence.SPAIN, is PartnerLicence.SWEDEN -> {
                    val session = sessionSource.session
                    val isAuthorised = session.isAuthenticated
                    val wasLoading = loading2
                    if (!wasLoading && isAuthorised) {
                        // session has just become authenticated
                        session.lastLogin?.let { dateTime: DateTime ->
                            val origText =
                                transactionRepository.format(
                                    R.string.home_label_last_login,
                                    dateTime.toString(DateFormatter.forStyle(3))
                                )
                            uiState.value = GameBarState(uiState.value.timePlayed, origText)
                        }
                        // The isActive check stops a second periodic LoginTimerUpdater job from
                        // starting while one is still running. A null job counts as inactive.
                        if (sessionJob?.isActive != true) sessionJob =
                            viewModelScope.launch(block = PeriodicLaunchCoroutine(1000, LoginTimerUpdater(this@appConfigCoroutine)))

                        viewModelScope.launch(
                            block = LastTransactionsLoader(partnerLicence, this@appConfigCoroutine)
                        )
                    } else {
                        if (wasLoading && !isAuthorised) {
                            sessionJob?.cancel()
                            sessionJob = null

                            uiState.value = GameBarState(null, null)
                        }
                    }
                    // Stored after both branches so that the next call compares against this
                    // call's state. Repeated calls with unchanged authentication do nothing.
                    loading2 = isAuthorised
                }

                else -> null
            }
        }

        is Resource.Error -> {
            val appConfig: () -> Unit = this::refresh
            handleStandardError(appConfigResource, appConfig)
        }
    }
}
