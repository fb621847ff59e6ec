/*
 * Drives a profile SMS verification screen. The constructor's data fills the sent message and the
 * generated code, the user's code is confirmed through ProfileRepository, and a resend fetches
 * fresh data. LiveData fields back the ScreenViewModel properties, with derived booleans for
 * length checks. Each action sets loadingLiveData before launching in viewModelScope and clears it
 * once the repository answers. It then routes success, validation errors and other errors to
 * postErrorAction or handleStandardError. Missing verification data opens a blocking error dialog
 * whose dismissal triggers a resend.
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
import gr.belmenix.app.R
import app.data.repository.ProfileRepository
import app.data.repository.ResourceProvider
import app.util.ProfileField
import kotlinx.coroutines.launch

class ProfileSmsVerificationViewModel(
    private val repository: ProfileRepository,
    private val resourceProvider: ResourceProvider,
    smsVerificationData: SmsVerificationData
) : ScreenViewModel() {

    /**
     * Backing LiveData for the entered code, the sent-code message and the generated code; the
     * overridden properties below expose these directly.
     */
    private val codeInput = MutableLiveData<String>()
    private val codeSentMessage = MutableLiveData<String>()
    private val generatedCode = MutableLiveData<String?>()

    /**
     * Six or more characters counts as a valid code: "12345" gives false and "123456" gives true.
     */
    private val codeInputValid = codeInput.map { it.length >= 6 }
    /**
     * Relies on generatedCode never holding null, which applySmsVerificationData ensures by
     * storing an empty string instead.
     */
    private val generatedCodeValid = generatedCode.map { it!!.length > 0 }

    init {
        applySmsVerificationData(smsVerificationData)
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
        // Clears any shown error before a new confirmation starts.
        postErrorAction { dismissActionHandler -> dismissActionHandler.clear() }
        loadingLiveData.value = true
        viewModelScope.launch {
            // An unset input is sent as an empty string.
            val response = repository.isAvailable(codeInput.value ?: "")
            // Loading ends before the response is examined, so every branch below runs with the
            // indicator off.
            loadingLiveData.value = false
            when (response) {
                is Resource.Success -> {
                    postErrorAction { navigationEvent ->
                        navigationEvent.navigateToSuccess()
                    }
                }
                is Resource.Error -> when (response.errorType) {
                    is ErrorType.InputValidation -> {
                        // This is null when the map has no SMS_CODE entry, and the generic regex
                        // message is shown in that case.
                        val error = response.errorType.errorMessageMap[ProfileField.SMS_CODE]
                        postErrorAction { dismissActionHandler ->
                            dismissActionHandler.showError(error
                                ?: resourceProvider.getString(R.string.sms_verification_error_code_regex))
                        }
                    }
                    else -> handleStandardError(response, null)
                }
            }
        }
    }

    override fun onResendSmsVerificationCode() {
        loadingLiveData.value = true
        viewModelScope.launch {
            val response = repository.getSmsVerification()
            loadingLiveData.value = false
            when (response) {
                is Resource.Success -> {
                    // A true flag shows only the first reported error, false applies the new data,
                    // and any other value shows the general error text.
                    when (response.data.hasValidationErrors) {
                        true -> {
                            if (!response.data.errors.isNullOrEmpty()) {
                                response.data.errors.firstOrNull()?.apply {
                                    postErrorAction(
                                        ApplyMessageAction(RuntimeString.create(
                                            errorMessage
                                        )))
                                }
                            }
                        }
                        false -> applySmsVerificationData(response.data.smsVerificationData)
                        else -> {
                            val text = RuntimeString.create(R.string.general_error_label_desc)
                            postErrorAction(ApplyMessageAction(text))
                        }
                    }
                }
                is Resource.Error -> handleStandardError(response, null)
            }
        }
    }


    /**
     * Used both at construction and after a resend; null data means there is nothing to display.
     */
    private fun applySmsVerificationData(smsVerificationData: SmsVerificationData?) {
        if (smsVerificationData != null) {
            codeSentMessage.value = smsVerificationData.codeSentMessage
            generatedCode.value = smsVerificationData.generatedCode ?: ""
        } else viewModelScope.launch {
            // Without data, show the blocking error dialog whose retry requests a new code
            showBlockingErrorDialogCoroutine(
                this@ProfileSmsVerificationViewModel,
                RuntimeString.create(R.string.general_error_label_title),
                RuntimeString.create(R.string.general_error_label_desc),
                true,
                RuntimeString.create(R.string.general_error_button_reload),
                onDismiss = { onResendSmsVerificationCode() }
            )
        }
    }
}
