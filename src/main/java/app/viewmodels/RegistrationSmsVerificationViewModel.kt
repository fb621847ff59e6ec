/*
 * Backs the registration SMS verification screen with the same LiveData layout as the profile
 * variant, but talks to SmsRepository. The sent message comes from the constructor data, while the
 * generated code starts empty. Confirming submits the entered code and turns errors into a message
 * or standard handling. Resending fetches the SMS status and reacts only to errors. Both actions
 * wrap the call in loadingLiveData.
 */
package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.belmenix.app.entities.domain.SmsVerificationData
import com.belmenix.app.entities.domain.base.ErrorType
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.entities.domain.base.RuntimeString
import app.data.repository.SmsRepository
import app.util.ProfileField
import kotlinx.coroutines.launch

class RegistrationSmsVerificationViewModel(
    private val repository: SmsRepository,
    smsVerificationData: SmsVerificationData
) : ScreenViewModel() {

    private val codeInput = MutableLiveData<String>()
    private val codeSentMessage = MutableLiveData<String>()
    private val generatedCode = MutableLiveData<String?>()

    /**
     * A code counts as valid once it has six or more characters, so "12345" maps to false and
     * "123456" to true.
     */
    private val codeInputValid = codeInput.map { it.length >= 6 }
    private val generatedCodeValid = generatedCode.map { it!!.length > 0 }

    init {
        codeSentMessage.value = smsVerificationData.codeSentMessage
        // The generated code is set to an empty string rather than left unset, so
        // generatedCodeValid emits false and its non-null assertion has a value to check.
        generatedCode.value = ""
    }

    override val title: MutableLiveData<String?>
        get() = generatedCode
    override val subtitle: MutableLiveData<String>
        get() = codeSentMessage
    override val navigationEvents: LiveData<Boolean>
        get() = codeInputValid
    override val dismissEvents: LiveData<Boolean>
        get() = generatedCodeValid
    override val errorMessage: MutableLiveData<String>
        get() = codeInput

    override fun onConfirmSmsVerificationCode() {
        loadingLiveData.value = true
        viewModelScope.launch {
            // A missing input is sent as an empty string instead of failing before the request.
            val response = repository.submitSmsCode(codeInput.value ?: "")
            loadingLiveData.value = false
            when(response) {
                is Resource.Success -> {
                    // nothing to do on success
                }
                is Resource.Error -> {
                    // A message is posted only for an InputValidation error with an SMS_CODE
                    // entry. Any other error is handled as a standard error.
                    when(response.errorType) {
                        is ErrorType.InputValidation -> {
                            response.errorType.errorMessageMap[ProfileField.SMS_CODE]?.let { error ->
                                postErrorAction(ApplyMessageAction(RuntimeString.create(error)))
                            }
                        }
                        else -> handleStandardError(response, null)
                    }
                }
            }
        }
    }

    override fun onResendSmsVerificationCode() {
        loadingLiveData.value = true
        viewModelScope.launch {
            val smsStatusResouruce = repository.fetchSmsStatus()
            loadingLiveData.value = false
            // Only a failed status fetch produces feedback; a successful one leaves the screen as
            // it is.
            when (smsStatusResouruce) {
                is Resource.Error -> {
                    handleStandardError(smsStatusResouruce, null)
                }
                is Resource.Success -> {

                }
            }
        }
    }
}
