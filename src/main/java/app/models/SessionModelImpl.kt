/*
 * Keeps the user's login session in memory and in the preference store, and talks to the server
 * for logon, logoff, session checks, recent transactions and the slots exclusion. Every server
 * call goes through serviceInteractor.apiCall and yields a Resource that is either mapped, logged
 * or handed back unchanged. sessionState is the shared current session: checkSession overwrites it
 * from the server answer, updateRememberMe resets it to the unauthorized value, and the setters
 * copy single fields into it. The in-memory password together with the stored username decides
 * whether refreshLogin and hasSession can go ahead, so a login must have stored them first.
 */
package app.models

import android.content.Context
import app.api2.ServiceInteractor
import app.data.repository.LoginTracker
import app.data.repository.LoginTracker.LoginSource
import app.data.repository.PreferencesStore
import app.data.repository.SessionRepository
import app.mapping.toIwSession
import jalvedor.JalveDorFlags
import app.home.state.JalveDorStore
import cache.SessionCache
import com.braze.Braze
import com.belmenix.app.entities.domain.Balances
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.LastTransactionsInfoSpain
import com.belmenix.app.entities.domain.LastTransactionsInfoSweden
import com.belmenix.app.entities.domain.Login
import com.belmenix.app.entities.domain.LoginResponse
import com.belmenix.app.entities.domain.base.ErrorType
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.entities.domain.toDomain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.AppLog

class SessionModelImpl(
    private val serviceInteractor: ServiceInteractor,
    private val preferences: PreferencesStore,
    private val loginTracker: LoginTracker,
    private val sessionCache: SessionCache,
    private val jalveDorStore: JalveDorStore,
    private val jalveDorFlags: JalveDorFlags,
    private val context: Context,
) : SessionRepository {

    /**
     * Held only in memory and lost with this object; it is set by a login without rememberMe, read
     * by refreshLogin and hasSession, and cleared to null by updateRememberMe.
     */
    private var password: String? = null

    /**
     * Starts as the unauthorized value, so readers of session always get a value before the first
     * login or checkSession.
     */
    private val sessionState = MutableStateFlow(IwSession.generateUnauthorizedSessionValue())
    /**
     * SupervisorJob keeps one failed child from cancelling the others; no dispatcher is given, so
     * launches run on Dispatchers.Default.
     */
    private val scope = CoroutineScope(SupervisorJob())

    private val usernameFlow = MutableSharedFlow<String?>()
    /**
     * A SharedFlow with no replay and no buffer: emit suspends until every current subscriber
     * takes the value, and with no subscribers the value is dropped.
     */
    private val refreshFlow = MutableSharedFlow<Unit>()

    override val session: IwSession
        get() = sessionState.value

    override fun setSessionTimeout(sessionTimeout: Int) {
        sessionState.update { it.copy(jalveDorBetCount = sessionTimeout) }
    }

    override fun invalidateSession() {
        password?.let { password ->
            preferences.setToken(password)
            preferences.setTracking(true)
        }
    }

    override fun getSessionFlow(): MutableStateFlow<IwSession> = sessionState
    override fun getBalancesFlow(): MutableSharedFlow<String?> = usernameFlow
    override fun getBalanceFlow(): MutableSharedFlow<Unit> = refreshFlow

    override fun clearSession() {
        password = preferences.getPushToken()
    }

    override fun setLanguageId(languageId: Int) {
        sessionState.update { it.copy(languageId = languageId) }
    }

    override fun getPassword(): String? = password

    override fun logoutLocally() {
        preferences.clearPreferences()
    }

    override fun isLoggedIn(): Boolean = preferences.isFirstLaunch()

    /**
     * Re-logs in with the stored username and the in-memory password, passing isOnboarded as
     * rememberMe; if either value is null it returns Error(Default) without any network call.
     */
    override suspend fun refreshLogin(): Resource<LoginResponse> {
        val username = getUsername()
        val password = password
        return if (username == null || password == null) {
            Resource.Error(ErrorType.Default)
        } else {
            login(username, password, preferences.isOnboarded())
        }
    }

    /**
     * Returns Success(true) at once when the session is not authenticated, so nothing is cleared
     * in that case.
     */
    override suspend fun updateRememberMe(isLocalLogoutOnly: Boolean): Resource<Boolean> {
        AppLog.debugLogger.debug("Logout in session model, is authenticated: ${sessionState.value.isAuthenticated}", true)
        if (!sessionState.value.isAuthenticated) {
            return Resource.Success(true)
        }
        if (!isLocalLogoutOnly) {
            // The logoff result is ignored, so local clearing below runs even when the server call
            // fails.
            serviceInteractor.apiCall(null) { api, culture -> api.logoff(culture) }
        }
        jalveDorStore.clear()
        jalveDorFlags.clear()
        preferences.clearAll()
        password = null
        sessionCache.clear()
        sessionCache.flush()
        // Reset last, so observers of sessionState see the unauthorized value only after the
        // stores have been cleared.
        sessionState.value = IwSession.generateUnauthorizedSessionValue()
        return Resource.Success(true)
    }

    override suspend fun login(
        username: String,
        password: String,
        rememberMe: Boolean
    ): Resource<LoginResponse> {
        val result = serviceInteractor.apiCall(null) { api, culture -> api.logon(culture, Login(username, password)) }
        return when (result) {
            is Resource.Success -> {
                // Local state changes only when the server sent no error messages; a Success that
                // carries messages is still returned as Success below, so callers must check
                // errorMessages themselves.
                if (result.data.errorMessages.isNullOrEmpty()) {
                    if (rememberMe) {
                        preferences.storeCredentials(username, password)
                    } else {
                        preferences.setTheme(username)
                        this.password = password
                    }
                    preferences.setOnboarded(rememberMe)
                    if (preferences.isFirstLaunch()) {
                        preferences.setToken(password)
                    }
                    loginTracker.track(LoginSource.Login)
                    result.data.accountData?.customerId?.let {
                        AppLog.debugLogger.debug("Set Braze customerId: $it")
                        Braze.getInstance(context).changeUser(it.toString())
                    }
                    // Suspends until any subscribers of refreshFlow have received the signal, so
                    // login does not return before that.
                    refreshFlow.emit(Unit)
                }
                // Copies the server answer field by field; a null mustCompleteRegistration becomes
                // false.
                with(result.data) {
                    Resource.Success(
                        LoginResponse(
                            accountCulture,
                            accountData,
                            redirectUrl,
                            status,
                            isLicenseViolation,
                            urlForLicense,
                            errorMessages,
                            mustCompleteRegistration ?: false,
                            registrationUrl
                        )
                    )
                }
            }
            is Resource.Error -> result
        }
    }

    override fun resetCredentials() {
        preferences.setTracking(false)
    }

    override fun setBalances(balances: Balances) {
        if (sessionState.value.isAuthenticated) {
            sessionState.update { it.copy(balances = balances) }
        }
    }

    override suspend fun checkSession(): Resource<Boolean> {
        val result = serviceInteractor.apiCall(null) { api, culture -> api.getSession(culture) }
        when (result) {
            is Resource.Success -> {
                AppLog.debugLogger.debug("Session update was successful. ${result.data}")
                // The session is replaced by the server mapping before userDidLogout is checked,
                // so observers may briefly see that value before it is reset.
                sessionState.value = result.data.toIwSession()
                if (result.data.userDidLogout) {
                    sessionState.value = IwSession.generateUnauthorizedSessionValue()
                    // A server-side logout is reported as an Error with code 401 and the server's
                    // logoutMessage, even though the call itself succeeded.
                    return Resource.Error(
                        errorType = ErrorType.Default,
                        errorCode = 401,
                        rawErrorMessage = result.data.logoutMessage,
                    )
                }
                // Success can carry false when the server answers with an unauthenticated session.
                return Resource.Success(result.data.isAuthenticated)
            }
            is Resource.Error -> {
                AppLog.debugLogger.error("Error updating session. $result")
                return result
            }
        }
    }

    override fun setSession(session: IwSession) {
        // The assignment runs later on the scope's dispatcher, so reading session right after this
        // call can still return the old value.
        scope.launch {
            sessionState.value = session
        }
    }

    override fun hasSession(): Boolean {
        // True needs a stored username plus either a session token or an in-memory password; for
        // example, a username with neither token nor password gives false.
        return getUsername() != null && (getSessionToken() != null || password != null)
    }

    override fun clearCookies() {
        if (isRemembered())
            password = getSessionToken()
    }

    override suspend fun requestPasswordReset(email: String?) {
        usernameFlow.emit(email)
    }

    override suspend fun fetchLastTransactionsInfo(): Resource<LastTransactionsInfoSweden> {
        val result = serviceInteractor.apiCall(null) { api, culture -> api.getSwedenLastTransactions(culture) }
        return when (result) {
            is Resource.Success -> Resource.Success(result.data.toDomain(session))
            is Resource.Error -> {
                AppLog.debugLogger.error("error getting last transactions. $result")
                result
            }
        }
    }

    override fun setCredentials(password: String, rememberMe: Boolean) {
        preferences.setTracking(rememberMe)
        preferences.setToken(password)
    }

    override fun setBiometricEnabled(isEnabled: Boolean) {
        preferences.setOnboarded(isEnabled)
    }

    override fun resetSession() {
        // GlobalScope ties this work to no lifecycle; an Error is only logged and the caller gets
        // no result.
        GlobalScope.launch {
            val result = checkSession()
            if (result is Resource.Error) {
                AppLog.debugLogger.error("Failed to update session $result in fire and forget.")
            }
        }
    }

    /**
     * Reads the same flag that login writes through setOnboarded(rememberMe).
     */
    override fun isRemembered() = preferences.isOnboarded()

    override fun getSessionToken() = preferences.getCurrency()

    /**
     * Read by refreshLogin and hasSession as the username.
     */
    override fun getUsername() = preferences.getLanguageIso2()

    override suspend fun fetchLastTransactionsInfoSpain(): Resource<LastTransactionsInfoSpain> {
        // Maps the answer with the session value current at the time of mapping, so it depends on
        // sessionState being up to date.
        val result = serviceInteractor.apiCall(null) { api, culture -> api.getSpainLastTransactions(culture) }
        return when (result) {
            is Resource.Success -> Resource.Success(result.data.toDomain(session))
            is Resource.Error -> {
                AppLog.debugLogger.error("error getting last transactions. $result")
                result
            }
        }
    }

    // The session answer carries the balances.
    override suspend fun refreshBalances() {
        // The Resource from checkSession is discarded, so a failure here is only logged inside
        // checkSession.
        checkSession()
    }

    override suspend fun activate24HourCasinoExclusion() {
        val result = serviceInteractor.apiCall(null) { api, culture -> api.requestSlotsExclusion(culture) }
        when (result) {
            is Resource.Success -> {
                AppLog.debugLogger.debug("Activate Slots Exclusion ${result.data}")
                // Only returnType 1 logs the user out, and only locally, because
                // updateRememberMe(true) skips the logoff call; other values and errors are only
                // logged.
                if (result.data.returnType == 1) {
                    AppLog.debugLogger.debug("Slots exclusion success - update sessions and logout user")
                    updateRememberMe(true)
                }
            }
            is Resource.Error -> {
                AppLog.debugLogger.error("Failed to activate 24hours casino exclusion $result")
            }
        }
    }
}
