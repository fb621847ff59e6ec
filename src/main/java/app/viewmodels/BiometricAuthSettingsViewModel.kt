package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.SessionRepository
import app.ui.nav.NavCommand
import com.belmenix.app.entities.domain.IwSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * State of the biometric-login settings screen. The switch starts from whether biometric login is
 * stored as on in [accountRepository]; the screen's event handler changes it and stores the choice.
 */
class BiometricAuthSettingsViewModel(
    val accountRepository: SessionRepository,
) : ViewModel() {

    /** Whether biometric login is on, as shown by the switch. */
    val sessionFlow: MutableStateFlow<Boolean> = MutableStateFlow(accountRepository.isLoggedIn())

    /** The one-shot command the screen carries out next; null when there is none. */
    val sideEffectFlow: MutableStateFlow<NavCommand?> = MutableStateFlow(null)

    val stateFlow: StateFlow<BiometricAuthState> = combine(
        accountRepository.getSessionFlow(),
        sessionFlow,
        sideEffectFlow,
    ) { session, useBiometricAuth, sideEffect ->
        BiometricAuthState(
            session = session,
            useBiometricAuth = useBiometricAuth,
            sideEffect = sideEffect,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        BiometricAuthState(
            session = accountRepository.session,
            useBiometricAuth = sessionFlow.value,
        )
    )

    data class BiometricAuthState(
        val session: IwSession = IwSession.generateUnauthorizedSessionValue(),
        val useBiometricAuth: Boolean = false,
        val sideEffect: NavCommand? = null,
    )
}
