package app.viewmodels

import app.logging.AppLog
import com.belmenix.app.entities.domain.PartnerLicence
import com.belmenix.app.entities.domain.base.Event
import com.belmenix.app.entities.domain.base.Resource
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the last-session summary of the licence's country and hands it to the screen: Sweden's
 * through lastTransactionsSweden, Spain's through lastTransactionsSpain. Other licences have none;
 * a failed load is only logged.
 */
internal class LastTransactionsLoader(
    private val partnerLicence: PartnerLicence,
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (partnerLicence) {
            is PartnerLicence.SWEDEN -> when (val result = viewModel.sessionSource.fetchLastTransactionsInfo()) {
                is Resource.Success -> viewModel.lastTransactionsSweden.value = Event(result.data)
                is Resource.Error -> AppLog.debug("Failed loading last transactions: ${result.errorMessage}")
            }

            is PartnerLicence.SPAIN -> when (val result = viewModel.sessionSource.fetchLastTransactionsInfoSpain()) {
                is Resource.Success -> viewModel.lastTransactionsSpain.value = Event(result.data)
                is Resource.Error -> AppLog.debug("Failed loading last transactions: ${result.errorMessage}")
            }

            else -> Unit
        }
    }
}
