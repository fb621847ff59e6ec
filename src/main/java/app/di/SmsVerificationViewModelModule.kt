/*
 * Builds a ProfileSmsVerificationViewModel; the SmsVerificationData comes from the first parameter
 * the caller passes when injecting, while repository and resourceProvider resolve by type.
 */
package app.di

import app.viewmodels.ProfileSmsVerificationViewModel
import com.belmenix.app.entities.domain.SmsVerificationData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SmsVerificationViewModelModule: Scope.(ParametersHolder) -> ProfileSmsVerificationViewModel = {
        (verificationData: SmsVerificationData) ->
    ProfileSmsVerificationViewModel(repository = get(), resourceProvider
        = get(),
        smsVerificationData = verificationData)
}
