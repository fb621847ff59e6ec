package app.models

import app.api.ApiService

class MelvedorSaveFlowLambda {


    /**
     * Delegates to api.getMelvedor and returns its result unchanged.
     */
    suspend operator fun invoke(
        api: ApiService,
        melvedorId: String
    ) = api.getMelvedor(melvedorId)

}
