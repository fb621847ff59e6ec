/*
 * Fetches the bestseller bets through the service interactor and turns a successful answer into
 * the pre-match list for the bestseller screen. The shared constructor dependencies all go
 * straight to PreMatchesBaseViewModel. This class only supplies the fetch step and reports its
 * outcome through the given callback.
 */
package app.viewmodels

import com.belmenix.app.entities.domain.base.Resource
import app.api2.ServiceInteractor
import app.config.BaseUrlConfig
import app.data.repository.ResourceProvider
import app.data.repository.SessionRepository
import app.jalvedor.JalveDorManager
import app.mapping.toPreMatchList
import app.ui.error.ErrorDialogFactory
import jalvedor.JalveDorFlags

/**
 * Loads the bestsellers for the bestseller list screen.
 */
class PreMatchesLoader(
	sessionRepository: SessionRepository,
	jalveDorManager: JalveDorManager,
	jalveDorFlags: JalveDorFlags,
	serviceInteractor: ServiceInteractor,
	baseUrlConfig: BaseUrlConfig,
	resourceProvider: ResourceProvider,
	errorDialogFactory: ErrorDialogFactory,
) : PreMatchesBaseViewModel(
	sessionRepository,
	jalveDorManager,
	jalveDorFlags,
	serviceInteractor,
	baseUrlConfig,
	resourceProvider,
	errorDialogFactory,
) {

	/**
	 * Success and Error each reach their own callback. Any other Resource kind calls neither, so
	 * the caller hears nothing.
	 */
	override suspend fun fetchPreMatches(
		interactor: ServiceInteractor,
		callback: PreMatchesCallback
	) {

		// The interactor supplies the language code to the lambda, so the request always uses the
		// language the interactor resolves, not one chosen here.
		val result = interactor.apiCall(null) { api, languageCode: String ->
			api.getBestSellerBets(
				languageCode
			)
		}

		if (result is Resource.Success) {
			val preSports = result.data.toPreMatchList()

			callback.onPreMatchesLoaded(
                preSports
            )
		}

		if (result is Resource.Error) {
			callback.onLoadError(
                result
            )
		}
	}
}
