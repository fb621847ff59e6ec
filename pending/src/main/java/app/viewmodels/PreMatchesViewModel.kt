package app.viewmodels

import com.belmenix.app.entities.domain.base.Resource
import mappers.mapPreMatches
import app.api2.ServiceInteractor

class PreMatchesViewModel : BaseLoader() {

	/**
	 * Success and Error each reach their own callback. Any other Resource kind calls neither, so
	 * the caller hears nothing.
	 */
	override suspend fun load(
		interactor: ServiceInteractor,
		callback: PreMatchesCallback
	) {

		val result = interactor.apiCall(null) { api, languageCode: String ->
			api.getBettingOfferSports(
				languageCode
			)
		}

		if (result is Resource.Success) {
			val preSports = mapPreMatches(
				result.data
			)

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
