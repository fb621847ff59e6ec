/*
 * Keeps each login screen input in its own state flow and exposes them, through
 * LoginStateCombiner, as a single loginViewState that starts eagerly in the view model scope. The
 * screen sends AppEvents to onEvent, which updates these flows or the session repository. A login
 * request runs in a coroutine and reports follow-up navigation or errors through the side-effect
 * flow. The screen clears that flow by sending SideEffectTriggered.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.ResourceProvider
import app.data.repository.SessionRepository
import app.error.ErrorData
import app.event.AppEvent
import app.event.LoginEvent
import app.event.SideEffectTriggered
import app.models.LanguageState
import app.ui.nav.NavCommand
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.base.Resource
import gr.belmenix.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class LoginViewModel(
    private val selectedLanguage: LanguageState,
    private val sessionRepo: SessionRepository,
    private val resourcesProvider: ResourceProvider,
) : ViewModel() {
    val userSessionFlow = sessionRepo.getSessionFlow()
    private val isLoadingFlow = MutableStateFlow(false)
    /**
     * Username and password start from the repository's stored values. orEmpty turns a missing
     * value into an empty field, which fails isValidLoginInput and so keeps the login button
     * disabled.
     */
    private val usernameFlow = MutableStateFlow(sessionRepo.getUsername().orEmpty())
    private val passwordFlow = MutableStateFlow(sessionRepo.getPassword().orEmpty())
    private val stayLoggedInFlow = MutableStateFlow(sessionRepo.isRemembered())
    /**
     * Biometric use starts switched on only when biometric log-in was chosen before (isLoggedIn
     * reads that flag).
     */
    private val useBiometricFlow = MutableStateFlow(sessionRepo.isLoggedIn())
    /**
     * Starts false until the screen reports availability through BiometricAvailabilityChanged.
     */
    val isBiometricAvailableFlow = MutableStateFlow(false)
    private val errorDataFlow = MutableStateFlow<ErrorData?>(null)
    /**
     * Holds at most one pending navigation command. A new command overwrites one that has not yet
     * been handled.
     */
    private val sideEffectFlow = MutableStateFlow<NavCommand?>(null)

    /**
     * These index comments must stay in step with the casts in LoginStateCombiner. Eagerly starts
     * collecting at once, but until all nine flows have emitted, the state is the default
     * LoginScreenState, whose isLoading is true.
     */
    val loginViewState = LoginStateCombiner(
        arrayOf(
            // 0
            isLoadingFlow,
            // 1
            usernameFlow,
            // 2
            passwordFlow,
            // 3
            stayLoggedInFlow,
            // 4
            useBiometricFlow,
            // 5
            isBiometricAvailableFlow,
            // 6
            userSessionFlow,
            // 7
            errorDataFlow,
            // 8
            sideEffectFlow
        ),
        this@LoginViewModel
    ).stateIn(viewModelScope, SharingStarted.Eagerly, LoginScreenState())

    fun onEvent(event: AppEvent) {
        when (event) {
            is LoginEvent.LoginRequested -> {
                // The credentials are read when the event arrives, so edits made while the request
                // runs do not change what is sent.
                val username = usernameFlow.value
                val password = passwordFlow.value
                // Set before the request starts. Either response branch clears it once login
                // returns.
                isLoadingFlow.value = true
                viewModelScope.launch {
                    val userUpdateResponse =
                        sessionRepo.login(username, password, stayLoggedInFlow.value)
                    isLoadingFlow.value = false
                    when (userUpdateResponse) {
                        is Resource.Success -> {
                            val userUpdate = userUpdateResponse.data
                            // Only a status exactly equal to "success" counts as logged in. Any
                            // other status is checked for registration, then server messages, then
                            // falls back to the generic error, in that order.
                            if (userUpdate.status == "success") {
                                sessionRepo.checkSession()
                                // Credentials are stored only after a successful login, and the
                                // biometric choice is read when the response arrives, not when the
                                // request started.
                                sessionRepo.setCredentials(password, useBiometricFlow.value)
                            } else if (userUpdate.mustCompleteRegistration && !userUpdate.registrationUrl.isNullOrEmpty()) {
                                sideEffectFlow.value = NavCommand.OpenUrl(
                                    userUpdate.registrationUrl, SideEffectTriggered
                                )
                            } else if (!userUpdate.errorMessages.isNullOrEmpty()) {
                                // Only the first server error message is shown.
                                sideEffectFlow.value = NavCommand.ShowSnackBar(
                                    userUpdate.errorMessages.first()
                                )
                            } else {
                                sideEffectFlow.value = NavCommand.ShowSnackBar(
                                    resourcesProvider.getString(R.string.general_error_label_desc)
                                )
                            }
                        }

                        is Resource.Error -> {
                            // A failed request gets the same generic message as a non-success
                            // status that carries no explanation.
                            sideEffectFlow.value = NavCommand.ShowSnackBar(
                                resourcesProvider.getString(R.string.general_error_label_desc)
                            )
                        }
                    }
                }
            }

            is LoginEvent.UsernameChanged -> {
                usernameFlow.value = event.username
            }

            is LoginEvent.PasswordChanged -> {
                passwordFlow.value = event.password
            }

            is LoginEvent.BiometricAuthChecked -> {
                if (event.success) {
                    // After a successful biometric check the repository takes up the password kept
                    // for biometric log-in (clearSession), which is put back into the field.
                    sessionRepo.clearSession()
                    passwordFlow.value = sessionRepo.getPassword().orEmpty()
                } else {
                    // A failed biometric check turns biometric use off, then drops the stored
                    // credentials and the local session.
                    useBiometricFlow.value = false
                    sessionRepo.resetCredentials()
                    sessionRepo.logoutLocally()
                }
            }

            is LoginEvent.ForgotCredentialsClicked -> {
                // The recovery path starts with the selected culture name, so it follows the
                // current language.
                sideEffectFlow.value = NavCommand.OpenUrl(
                    "/${selectedLanguage.selectedCultureName}/accountrecovery/selectrecovery",
                    SideEffectTriggered
                )
            }

            is LoginEvent.RegistrationClicked -> {
                sideEffectFlow.value = NavCommand.OpenUrl("/register", SideEffectTriggered)
            }

            is LoginEvent.BiometricAvailabilityChanged -> {
                isBiometricAvailableFlow.value = event.available
            }

            is LoginEvent.StayLoggedInChanged -> {
                // Stores the stay-logged-in choice (setBiometricEnabled keeps it as the
                // remember-me flag), then updates the flow.
                sessionRepo.setBiometricEnabled(event.stayLoggedIn)
                stayLoggedInFlow.value = event.stayLoggedIn
            }

            is LoginEvent.UseBiometricChanged -> {
                useBiometricFlow.value = event.useBiometric
            }

            is SideEffectTriggered -> {
                // Setting null makes the combined state stop carrying the command that was just
                // handled.
                sideEffectFlow.value = null
            }
        }
    }

    // A login field is valid when it holds 1 to 100 characters on a single line
    fun isValidLoginInput(input: String): Boolean = Regex("^.{1,100}$").matches(input)

    /**
     * These defaults are the state shown before the combined flows first emit: loading on, login
     * button off and an unauthorized session.
     */
    data class LoginScreenState(
        val isLoading: Boolean = true,
        val username: String = "",
        val password: String = "",
        val loginButtonEnabled: Boolean = false,
        val stayLoggedIn: Boolean = false,
        val useBiometric: Boolean = false,
        val isBiometricAvailable: Boolean = false,
        val errorData: ErrorData? = null,
        val session: IwSession = IwSession.generateUnauthorizedSessionValue(),
        val sideEffect: NavCommand? = null,
    )
}
