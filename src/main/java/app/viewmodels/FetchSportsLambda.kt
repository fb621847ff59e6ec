/*
 * Extension on ApiService that passes a language code to getBettingOfferSports and returns its
 * result.
 */
package app.viewmodels

import app.api.ApiService

internal suspend fun ApiService.TestLambdaInternetRequest(language: String) =
    getBettingOfferSports(language)
