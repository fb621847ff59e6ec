/*
 * Errors a placed melvedor can end in; each carries the message to show, and two also carry an
 * absolute URL to open.
 */
package com.belmenix.app.entities.domain

sealed class MelvedorError(
    val errorMessage: String,
) {
    class ShowInfoUrl(val infoAbsoluteUrl: String, errorMessage: String) : MelvedorError(errorMessage)
    class BetLocked(errorMessage: String) : MelvedorError(errorMessage)
    class BetExpired(errorMessage: String) : MelvedorError(errorMessage)
    class OddsChanged(errorMessage: String) : MelvedorError(errorMessage)
    class StakeLimitExceeded(errorMessage: String) : MelvedorError(errorMessage)
    /**
     * Built from the culture's payin path when the error code is 9.
     */
    class NotEnoughMoney(val absolutePayinUrl: String, errorMessage: String) : MelvedorError(errorMessage)
    class SaveBetFailed(errorMessage: String) : MelvedorError(errorMessage)
}
