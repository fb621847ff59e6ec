/*
 * Keeps each password-change input in its own public MutableStateFlow and merges them, with the
 * session flow from SessionRepository, into one StateFlow for the screen. Each write to an input
 * flow re-runs the combine block, which rebuilds the whole state and recomputes whether saving is
 * allowed. submitPasswordChangeCoroutine also reads the repositories and error factory from here.
 * It writes results back into sideEffect, changePasswordErrorState and errorData, so this class
 * and that function share those flows.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.ProfileRepository
import app.data.repository.ResourceProvider
import app.data.repository.SessionRepository
import app.error.ErrorData
import app.ui.error.ErrorDialogFactory
import app.ui.nav.NavCommand
import app.util.Patterns
import app.util.ProfileField
import com.belmenix.app.entities.domain.IwSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class PasswordChangeViewModel(
    val userService: ProfileRepository,
    val sessionRepository: SessionRepository,
    val passwordService: ResourceProvider,
    val errorMapper: ErrorDialogFactory
) : ViewModel() {

    /**
     * Holds one validation message per form field, with null where no message was reported for
     * that input.
     */
    data class PasswordChangeErrorData(
        val errorDateOfBirth: String? = null,
        val errorPassword: String? = null,
        val errorPasswordNew: String? = null,
        val errorPasswordNewConfirmation: String? = null
    )

    data class PasswordChangeScreenState(
        val isLoading: Boolean = true,
        val dateOfBirth: org.joda.time.DateTime? = null,
        val password: String = "",
        val newPassword: String = "",
        val newPasswordConfirmation: String = "",
        val saveButtonEnabled: Boolean = false,
        val changePasswordErrorState: PasswordChangeErrorData = PasswordChangeErrorData(),
        val errorData: ErrorData? = null,
        val session: IwSession = IwSession.generateUnauthorizedSessionValue(),
        val sideEffect: NavCommand? = null
    )

    /**
     * Navigation or snackbar command written by the submit function and copied unchanged into each
     * screen state.
     */
    val sideEffect: MutableStateFlow<NavCommand?> = MutableStateFlow(null)

    val dateOfBirth: MutableStateFlow<org.joda.time.DateTime?> = MutableStateFlow(null)
    val password: MutableStateFlow<String> = MutableStateFlow("")
    val newPassword: MutableStateFlow<String> = MutableStateFlow("")
    val newPasswordConfirmation: MutableStateFlow<String> = MutableStateFlow("")
    val changePasswordErrorState: MutableStateFlow<PasswordChangeErrorData> =
        MutableStateFlow(PasswordChangeErrorData())
    val errorData: MutableStateFlow<ErrorData?> = MutableStateFlow(null)

    val session: Flow<IwSession> = sessionRepository.getSessionFlow()

    /**
     * Nine sources go through the vararg overload, so the lambda gets an Array and must cast by
     * position; the argument order and the indices below have to match. With
     * SharingStarted.Lazily, collection starts at the first subscriber and lasts for
     * viewModelScope.
     */
    val screenState: StateFlow<PasswordChangeScreenState> = combine(
        // loading flag, only kept inside the combined state
        MutableStateFlow(false),
        this.dateOfBirth,
        this.password,
        this.newPassword,
        this.newPasswordConfirmation,
        this.changePasswordErrorState,
        this.errorData,
        this.session,
        this.sideEffect,
    ) { array ->
        val isLoading = array[0] as Boolean
        val dateOfBirth = array[1] as org.joda.time.DateTime?
        val password = array[2] as String
        val newPassword = array[3] as String
        val newPasswordConfirmation = array[4] as String
        val changePasswordErrorState = array[5] as PasswordChangeErrorData
        val errorData = array[6] as ErrorData?
        val session = array[7] as IwSession
        val sideEffect = array[8] as NavCommand?

        val saveButtonEnabled: Boolean =
            if (isValidPassword(password) &&
                isValidPassword(
                    newPassword
                ) &&
                isValidPassword(newPasswordConfirmation) &&
                newPassword == newPasswordConfirmation
            ) {
                true
            } else {
                false
            }

        // isLoading comes from a flow nothing else writes to, so it is true only in initialValue,
        // before the first combined emission.
        PasswordChangeScreenState(
            isLoading = isLoading as Boolean,
            dateOfBirth = dateOfBirth,
            password = password,
            newPassword = newPassword,
            newPasswordConfirmation = newPasswordConfirmation,
            saveButtonEnabled = saveButtonEnabled,
            changePasswordErrorState = changePasswordErrorState,
            errorData = errorData,
            session = session,
            sideEffect = sideEffect
        )
    }
        .stateIn(
            viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = PasswordChangeScreenState()
        )

    /**
     * Returns true only when no rule is broken, and only the list's emptiness is read. Length must
     * be 8 to 19 inclusive, so a 7-character input fails and a 19-character one passes that check.
     */
    private fun isValidPassword(password: String): Boolean {
        val rules = mutableListOf<ProfileField>()
        if (password.length < 8 || password.length > 19) rules.add(ProfileField.PASSWORD_RULE_LENGTH)
        if (!Patterns.digitsPattern.containsMatchIn(password)) rules.add(ProfileField.PASSWORD_RULE_NUM_COUNT)
        if (!Patterns.allowedCharsPattern.containsMatchIn(password)) rules.add(ProfileField.PASSWORD_RULE_CHAR_COUNT)
        if (Patterns.invalidCharsPattern.containsMatchIn(password)) rules.add(ProfileField.PASSWORD_RULE_INVALID_CHAR)
        return rules.isEmpty()
    }
}
