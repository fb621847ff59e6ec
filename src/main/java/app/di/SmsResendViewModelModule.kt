/*
 * Builds a RegistrationSmsVerificationViewModel; callers must pass an SmsVerificationData as the
 * first injection parameter, and the other argument resolves by type.
 */
package app.di

import app.viewmodels.RegistrationSmsVerificationViewModel
import com.belmenix.app.entities.domain.SmsVerificationData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SmsResendViewModelModule: Scope.(ParametersHolder) -> RegistrationSmsVerificationViewModel = {
        (verificationData: SmsVerificationData) ->
    RegistrationSmsVerificationViewModel(get(), verificationData)
}
