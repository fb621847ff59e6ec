/*
 * Loads the user's profile once when the view model is created and exposes it, together with
 * loading, error, navigation and session state, as one screen state for the UI. The init block
 * sets the loading flag, fetches the profile, clears the flag, then either posts a snackbar
 * command on error or fills dataState and countryId from the response and, when a postcode is
 * present, starts a region lookup. Each piece of state lives in its own MutableStateFlow, and
 * these are merged into uiState, so writers update the individual flows rather than uiState.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.BaseUrlConfig
import app.data.repository.ProfileRepository
import app.data.repository.ResourceProvider
import app.data.repository.SessionRepository
import app.data.repository.SmsRepository
import app.error.ErrorData
import app.models.LanguageState
import app.ui.nav.NavCommand
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserDataViewModel(
    internal val profileRepository: ProfileRepository,
    private val sessionManager: SessionRepository,
    private val languageState: LanguageState,
    internal val regionRepository: SmsRepository,
    internal val resourceProvider: ResourceProvider,
    internal val baseUrlConfig: BaseUrlConfig,
) : ViewModel() {

    /**
     * Assigned only in the success branch of the profile load, so it stays null after an error or
     * any other result.
     */
    internal var countryId: String? = null

    internal val isLoadingState = MutableStateFlow(false)
    /**
     * Holds the latest navigation command for the UI, with null meaning no command is pending.
     */
    internal val sideEffectState = MutableStateFlow<NavCommand?>(null)
    internal val dataState = MutableStateFlow(UserDataState())
    internal val errorDataState = MutableStateFlow(UserErrorDataState())
    private val errorData: MutableStateFlow<ErrorData?> = MutableStateFlow(null)
    val sessionState: Flow<IwSession> = sessionManager.getSessionFlow()

    /**
     * The six flows are passed in this order. With SharingStarted.Eagerly, collection starts in
     * viewModelScope right away, before any UI subscribes, and the default UserDataScreenState()
     * is the value until the combined flow emits.
     */
    val uiState: StateFlow<UserDataScreenState> = CombinedFlow2(
        arrayOf(isLoadingState, sessionState, dataState, errorDataState, errorData, sideEffectState)
    ).stateIn(viewModelScope, SharingStarted.Eagerly, UserDataScreenState())

    init {
        // Set before the coroutine starts so the screen already shows loading while getProfile is
        // suspended.
        isLoadingState.value = true
        viewModelScope.launch {
            val userDataResponse = profileRepository.getProfile()
            // Cleared before the result is examined, so loading ends in every outcome, including
            // the else branch.
            isLoadingState.value = false
            when (userDataResponse) {

                is Resource.Error -> {
                    // The message embeds only the error type, for example "ERROR: " followed by
                    // errorType.
                    sideEffectState.value = NavCommand.ShowSnackBar("ERROR: ${userDataResponse.errorType}")
                }

                is Resource.Success -> {
                    val apiData = userDataResponse.data
                    dataState.update {
                        // The whole state is replaced rather than copied, so cityData, regionData,
                        // selectedRegion, selectedRegionId, selectedPostCode and inputValid return
                        // to their defaults. Null text fields become "", and a null hasRegionField
                        // becomes false.
                        UserDataState(
                            title = apiData.title.orEmpty(),
                            country = apiData.country.orEmpty(),
                            firstName = apiData.firstName.orEmpty(),
                            lastName = apiData.lastName.orEmpty(),
                            street = apiData.street.orEmpty(),
                            postCode = apiData.postcode.orEmpty(),
                            dialingCode = apiData.mobileDialCode.orEmpty(),
                            email = apiData.email.orEmpty(),
                            mobileNumber = apiData.mobilePhoneNumber.orEmpty(),
                            city = apiData.city.orEmpty(),
                            selectedCity = apiData.city,
                            regionSelectionRequired = apiData.hasRegionField ?: false,
                            dialingCodeItems = apiData.dialingCodes?.map { it.toString() } ?: emptyList<String>(),
                        )
                    }
                    // countryId stays null when the profile does not carry one.
                    countryId = apiData.countryId
                    // The region lookup runs only for a non-null postcode and in its own
                    // coroutine, so the init coroutine finishes without waiting for it.
                    apiData.postcode?.let { postcode ->
                        viewModelScope.launch { loadRegionData(postcode = postcode) }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Until the combined flow emits, the screen shows loading with an unauthorized session.
     */
    data class UserDataScreenState(
        val isLoading: Boolean = true,
        val dataState: UserDataState = UserDataState(),
        val errorDataState: UserErrorDataState = UserErrorDataState(),
        val errorData: ErrorData? = null,
        val sideEffect: NavCommand? = null,
        val session: IwSession = IwSession.generateUnauthorizedSessionValue(),
    )

    /**
     * selectedPostCode starts at 0 and inputValid starts at true, so input counts as valid until
     * something changes it.
     */
    data class UserDataState(
        val title: String = "",
        val country: String = "",
        val firstName: String = "",
        val lastName: String = "",
        val street: String = "",
        val postCode: String = "",
        val dialingCode: String = "",
        val email: String = "",
        val mobileNumber: String = "",
        val city: String = "",
        val cityData: List<String> = emptyList(),
        val selectedCity: String? = null,
        val regionData: List<String> = emptyList(),
        val selectedRegion: String? = null,
        val selectedRegionId: Int? = null,
        val regionSelectionRequired: Boolean = false,
        val selectedPostCode: Int = 0,
        val dialingCodeItems: List<String> = emptyList(),
        val inputValid: Boolean = true,
    )

    /**
     * A null field means that input has no error message to show.
     */
    data class UserErrorDataState(
        val errorCountry: String? = null,
        val errorTitle: String? = null,
        val errorFirstName: String? = null,
        val errorLastName: String? = null,
        val errorStreet: String? = null,
        val errorPostCode: String? = null,
        val errorCity: String? = null,
        val errorRegion: String? = null,
        val errorDialingCode: String? = null,
        val errorEmail: String? = null,
        val errorMobileNumber: String? = null,
    )
}
