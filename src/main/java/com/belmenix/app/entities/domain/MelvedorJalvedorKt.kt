/*
 * Maps melvedor DTOs into domain objects, resolving relative URLs against the base URL config and
 * taking the odd format and currency from the session. The quick slip mapping builds a tax
 * function, a submit state, the first bet's display data and an optional error. The create and
 * main-data mappings wrap that quick slip with the main slip's outcomes, and the main-data mapping
 * also adds the new balance.
 */
@file:JvmName("MelvedorJalvedorKt")

package com.belmenix.app.entities.domain

import androidx.core.text.HtmlCompat
import app.cache.UrlUtils
import com.belmenix.app.entities.dto.CreateMelvedorJalvedorDTO
import com.belmenix.app.entities.dto.MelvedorJalvedorDTO
import com.belmenix.app.entities.dto.MelvedorErrorDTO
import com.belmenix.app.entities.dto.MelvedorWithMainDataDTO
import app.config.BaseUrlConfig
import app.logging.AppLog
import app.mapping.toBalances

fun MelvedorJalvedorDTO.toDomain(
    session: IwSession,
    baseUrl: BaseUrlConfig,
    culture: String,
): MelvedorJalvedor {
    // Only the first bet is shown; with no bets the stake falls back to 0.0 and the odd to 1.0.
    val betDTO = bets.firstOrNull()

    val dtoTaxDescription = this.taxInfo
    // Tax text is kept only when the DTO reports a valid description; HTML in the info is
    // flattened to plain text.
    val taxDescription = if (dtoTaxDescription != null && dtoTaxDescription.hasValidTaxDescription()) {
        TaxDescription(
            infoText = dtoTaxDescription.info?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString() } ?: "",
            detailsAbsoluteUrl = dtoTaxDescription.detailsUrl?.let { UrlUtils.toAbsoluteUrl(baseUrl, it) } ?: ""
        )
    } else {
        null
    }

    // Tax on winnings: "W" applies a flat factor, "N" none, "G" a factor per win amount bracket
    val taxCalculation: (Double) -> Double = { grossWinnings: Double ->
        when (taxInfo?.mode) {
            "W" -> taxInfo!!.factor * grossWinnings
            "N" -> 0.0
            "G" -> taxInfo!!.calcInfos?.filter {
                // Only brackets starting below the winnings count, and each taxes just the part
                // inside it. Example: 1000 gross with brackets 0–500 at 0.1 and 500–2000 at 0.2
                // gives 50 + 100 = 150.
                it.minWinAmount < grossWinnings
            }?.sumOf { calcInfo ->
                calcInfo.factor * minOf(grossWinnings - calcInfo.minWinAmount, calcInfo.maxWinAmount - calcInfo.minWinAmount)
            } ?: 0.0
            else -> {
                // Unknown modes are logged and charge no tax.
                AppLog.error("Unknown Taxation Mode ${taxInfo?.mode}")
                0.0
            }
        }
    }

    val submitInfoState = submitInfo.submissionState
    val submitState = when(submitInfoState) {
        0 -> SubmitState.NotStarted
        9 -> SubmitState.Failed
        // Only a running submission carries the delay reported with it; codes not listed map to
        // Unknown.
        2 -> SubmitState.SubmitRunning(submitInfo.delay)
        3 -> SubmitState.Saved
        else -> SubmitState.Unknown
    }

    val gameName = "${betDTO?.marketName}: ${betDTO?.name}"
    val melvedorStake = betDTO?.amount ?: 0.0
    val melvedorOdd = betDTO?.odd ?: 1.0
    val oddFormat = session.oddFormat
    // The euro sign is used when the session has no account currency.
    val currency = session.accountCurrency ?: "\u20ac"

    return MelvedorJalvedor(
        taxCalculation = taxCalculation,
        submitState = submitState,
        gameName = gameName,
        stake = melvedorStake,
        odd = melvedorOdd,
        oddFormat = oddFormat,
        currency = currency,
        error = error?.let { transformError(baseUrl, culture, it) },
        taxDescription = taxDescription,
    )
}

private fun transformError(baseUrl: BaseUrlConfig, culture: String, errorDTO: MelvedorErrorDTO): MelvedorError {
    // An info URL takes precedence over any error code.
    if (errorDTO.errorInfoUrl != null) {
        return MelvedorError.ShowInfoUrl(UrlUtils.toAbsoluteUrl(baseUrl, errorDTO.errorInfoUrl), errorDTO.message)
    }

    return when (errorDTO.error) {
        1 -> MelvedorError.BetLocked(errorDTO.message)
        2 -> MelvedorError.BetExpired(errorDTO.message)
        3 -> MelvedorError.OddsChanged(errorDTO.message)
        4, 5 -> MelvedorError.StakeLimitExceeded(errorDTO.message)
        // For culture "de" this points at "de/payin", made absolute.
        9 -> MelvedorError.NotEnoughMoney(UrlUtils.toAbsoluteUrl(baseUrl, "$culture/payin"), errorDTO.message)
        else -> MelvedorError.SaveBetFailed(errorDTO.message)
    }
}

/**
 * Here the main slip is always mapped, unlike MelvedorWithMainData.
 */
fun CreateMelvedorJalvedorDTO.toDomain(session: IwSession, baseUrl: BaseUrlConfig, culture: String): CreateMelvedor =
    CreateMelvedor(
        betCountMainJalvedor = BettingSlipOutcomes(mainJalveDorInfo.outcomes),
        quickJalvedor = quickJalvedor.toDomain(session, baseUrl, culture)
    )

/**
 * Main slip info and balance may be absent here, giving nulls.
 */
fun MelvedorWithMainDataDTO.toDomain(session: IwSession, baseUrl: BaseUrlConfig, culture: String): MelvedorWithMainData =
    MelvedorWithMainData(
      mainJalvedorInfo?.let { BettingSlipOutcomes(it.outcomes) },
      quickJalvedor.toDomain(session, baseUrl, culture),
      newBalance?.toBalances()
    )
