/*
 * Builds the settings screen's state from three inputs: a single app config fetch that decides
 * whether the verification entry appears, the session flow from SessionRepository, and a pending
 * navigation command. verificationFlow and the session feed settingsEntries, which rebuilds the
 * ordered menu each time the session changes. isLoading, the entries, the session and sideEffect
 * are then combined into state. The screen drives the model through onEvent: navigation events
 * store a NavCommand in sideEffect, and the screen reports SideEffectTriggered after acting on it,
 * which clears the command so it is not replayed.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import app.config.BaseUrlConfig
import app.data.repository.AppConfigRepository
import app.data.repository.SessionRepository
import app.models.LanguageState
import app.event.AppEvent
import app.event.LogoutRequested
import app.event.NavigationEvent
import app.event.SideEffectTriggered
import app.ui.nav.NavCommand
import com.belmenix.app.entities.domain.BaseSettingsItemData
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.SettingsAccountOverviewItemData
import com.belmenix.app.entities.domain.SettingsClubItemData
import com.belmenix.app.entities.domain.SettingsHeaderItemData
import com.belmenix.app.entities.domain.SettingsItemData
import com.belmenix.app.entities.domain.SettingsMessagesItemData
import com.belmenix.app.entities.domain.SettingsVerificationItemData
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.ui.activities.BiometricAuthSettingsActivity
import com.belmenix.app.ui.activities.InboxActivity
import com.belmenix.app.ui.activities.PasswordChangeActivity
import com.belmenix.app.ui.activities.TransactionSummaryActivity
import com.belmenix.app.ui.activities.UserDataActivity
import gr.belmenix.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope

/**
 * sessionRepository, resources and isLoading are internal, so classes in the same module, such as
 * the entry actions built with this instance, can reach them.
 */
class SettingsViewModel(
    language: LanguageState,
    private val appConfigRepository: AppConfigRepository,
    internal val sessionRepository: SessionRepository,
    internal val resources: BaseUrlConfig
) : ViewModel() {

    /**
     * Its defaults describe the screen before any combined value arrives. isLoading is true here
     * even though the isLoading flow starts false, so the initial stateIn value shows loading
     * until the first combine emission replaces it.
     */
    data class SettingsScreenState(
        val isLoading: Boolean = true,
        val settingsEntries: List<BaseSettingsItemData> = emptyList(),
        val sideEffect: NavCommand? = null,
        val userCurrency: String = "",
        val session: IwSession = IwSession.generateUnauthorizedSessionValue()
    )

    // ui state
    internal val userCurrency = language.selectedCultureName
    /**
     * Starts false. verificationFlow sets it to true while the config fetch runs and back to false
     * on both success and error.
     */
    internal val isLoading = MutableStateFlow(false)
    /**
     * Used by both settingsEntries and state, so one session change rebuilds the menu and also
     * updates the screen state.
     */
    private val session = sessionRepository.getSessionFlow()

    // pending navigation or snack bar, cleared once consumed
    private val sideEffect = MutableStateFlow<NavCommand?>(null)

    /**
     * Commands set here carry SideEffectTriggered as their follow-up event, so the screen calls
     * back in after launching and the command is cleared. A second event that arrives before that
     * overwrites the pending command.
     */
    fun onEvent(event: AppEvent) {
        when (event) {
            // A logout request is accepted but changes no state in this model.
            LogoutRequested -> Unit
            SideEffectTriggered -> {
                sideEffect.value = null
            }

            is NavigationEvent -> when (event) {
                is NavigationEvent.OpenUnspecified -> {
                    sideEffect.value = NavCommand.createWebView(resources, "", null, false, false)
                }

                NavigationEvent.OpenInbox -> {
                    sideEffect.value = NavCommand.StartActivity(
                        destination = InboxActivity::class.java,
                        onNextEvent = SideEffectTriggered
                    )
                }

                NavigationEvent.OpenUserProfile -> {
                    sideEffect.value = NavCommand.StartActivity(
                        destination = UserDataActivity::class.java,
                        onNextEvent = SideEffectTriggered
                    )
                }

                NavigationEvent.OpenBiometricAuthSettings -> {
                    sideEffect.value = NavCommand.StartActivity(
                        destination = BiometricAuthSettingsActivity::class.java,
                        onNextEvent = SideEffectTriggered
                    )
                }

                NavigationEvent.OpenPasswordChange -> {
                    sideEffect.value = NavCommand.StartActivity(
                        destination = PasswordChangeActivity::class.java,
                        onNextEvent = SideEffectTriggered
                    )
                }

                NavigationEvent.OpenAccountSummary -> {
                    sideEffect.value = NavCommand.StartActivity(
                        destination = TransactionSummaryActivity::class.java,
                        onNextEvent = SideEffectTriggered
                    )
                }

                is NavigationEvent.OpenScreen -> {
                    // OpenScreen passes its ready-made command through unchanged, unlike the
                    // activity cases, which build their command here.
                    sideEffect.value = event.payload
                }
            }
        }
    }

    /**
     * A cold flow: the fetch runs when combine collects it, and because settingsEntries starts
     * eagerly, that happens once, when the view model is created. It emits one value and
     * completes, and combine reuses that value for every later session change. Any result other
     * than Resource.Success hides the verification entry.
     */
    private val verificationFlow: Flow<Boolean> = flow {
        isLoading.value = true
        val resource = appConfigRepository.fetchAppConfig()
        val showVerificationLink = if (resource is Resource.Success) {
            isLoading.value = false
            val appConfig = resource.data
            appConfig.features.showVerificationLink
        } else {
            isLoading.value = false
            false
        }
        emit(showVerificationLink)
    }

    /**
     * combine waits until both the verification result and a first session have arrived, so the
     * entries stay at the empty stateIn default until then. With none of the four optional flags
     * (club, bonus, verification, lock) set, the list holds 13 entries; with all four set, it
     * holds 17, always in the same section order.
     */
    private val settingsEntries = combine(
        verificationFlow,
        session
    ) { verificationResult, session ->
        val settingsEntries = mutableListOf<BaseSettingsItemData>(

            SettingsHeaderItemData(R.string.menu_label_my_account),

            SettingsItemData(
                labelId = R.string.menu_item_payin_title,
                action = PayinNavigation(this)
            ),

            SettingsItemData(
                labelId = R.string.menu_item_payout_title,
                action = PayoutNavigation(this)
            ),

            SettingsAccountOverviewItemData(
                wallets = session.wallets,
                action = EventHandlerAction(this)
            )
        )

        if (session.club.enabled) {
            settingsEntries += SettingsClubItemData(
                club = session.club,
                action = OpenClubAction(this)
            )
        }

        if (session.showBonusMenuItem) {
            settingsEntries += SettingsItemData(
                labelId = R.string.menu_item_bonus_title,
                action = OpenBonusListAction(this)
            )
        }

        // verification item
        if (verificationResult) {
            // Whether the entry appears depends only on the config flag. session.isVerified is
            // passed along, so a verified user still sees the entry.
            settingsEntries += SettingsVerificationItemData(
                labelId = R.string.menu_item_verification,
                isVerified = session.isVerified,
                action = OpenIdentityCheckAction(this)
            )
        }

        settingsEntries += listOf(

            SettingsHeaderItemData(R.string.menu_label_my_profile),

            SettingsItemData(
                labelId = R.string.menu_item_limits_title,
                action = SelfLimitsLoader(this)
            ),

            SettingsItemData(
                labelId = R.string.menu_item_userdata_title,
                action = ScreenActionFunction(this)
            ),

            SettingsItemData(
                labelId = R.string.menu_item_change_password_title,
                action = ShowErrorScreenAction(this)
            ),

            SettingsMessagesItemData(
                unreadMessageCount = session.unreadMessageCount,
                action = ShowErrorRetryAction(this)
            )
        )

        // Added unconditionally, between the profile section and the general section.
        settingsEntries += SettingsItemData(
            labelId = R.string.biometry_label_biometric_id,
            action = RetryAction(this)
        )

        settingsEntries += listOf(

            SettingsHeaderItemData(R.string.menu_label_general),

            SettingsItemData(
                labelId = R.string.menu_item_settings,
                action = ProfileSettingsNavigation(this)
            )
        )

        if (session.accountLockAvailable) {
            settingsEntries += SettingsItemData(
                labelId = R.string.menu_item_lock_account_title,
                action = LockAccountNavigation(this)
            )
        }

        settingsEntries += SettingsItemData(
            labelId = R.string.menu_item_logout_title,
            action = SettingsRefreshLauncher(this)
        )
        settingsEntries
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Changes to loading, entries, session or side effect each produce a new SettingsScreenState;
     * SettingsViewStateCombiner takes the shown currency from the session and turns a session that
     * is no longer authenticated into a pop-back.
     */
    val state: StateFlow<SettingsScreenState> = combine(
        isLoading,
        settingsEntries,
        session,
        sideEffect
    ) { isLoading, settingsEntries, session, sideEffect ->
        SettingsViewStateCombiner().combine(isLoading, settingsEntries, session, sideEffect)
    }.stateIn(
        viewModelScope, SharingStarted.Eagerly, SettingsScreenState()
    )
}
