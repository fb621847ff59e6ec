/*
 * Declares session state and operations: plain accessors and setters for the current IwSession,
 * credentials, tokens and cookies, plus suspending calls for login, session checks, balances and
 * transaction info. Session changes can be observed through getSessionFlow, a StateFlow, while
 * balance updates arrive as SharedFlows.
 */
package app.data.repository

import com.belmenix.app.entities.domain.Balances
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.LastTransactionsInfoSpain
import com.belmenix.app.entities.domain.LastTransactionsInfoSweden
import com.belmenix.app.entities.domain.LoginResponse
import com.belmenix.app.entities.domain.base.Resource
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface SessionRepository {
    // State
    val session: IwSession
    fun hasSession(): Boolean
    fun isLoggedIn(): Boolean
    /**
     * getBalancesFlow emits nullable strings, while getBalanceFlow emits Unit, a bare signal with
     * no payload.
     */
    fun getBalancesFlow(): SharedFlow<String?>
    fun getBalanceFlow(): SharedFlow<Unit>
    fun getSessionFlow(): StateFlow<IwSession>

    // Session management
    fun setLanguageId(langId: Int)
    fun setSession(session: IwSession)
    fun setBalances(balances: Balances)
    fun resetSession()
    fun invalidateSession()
    fun clearSession()
    fun logoutLocally()

    // Credentials
    fun setCredentials(password: String, rememberMe: Boolean)
    fun getUsername(): String?
    fun getPassword(): String?
    fun resetCredentials()
    fun isRemembered(): Boolean

    // Session token & cookies
    fun getSessionToken(): String?
    fun clearCookies()

    // Session validation
    suspend fun checkSession(): Resource<Boolean>
    /**
     * Returns the same Resource<LoginResponse> type as login.
     */
    suspend fun refreshLogin(): Resource<LoginResponse>

    // Login operations
    suspend fun login(username: String, password: String, rememberMe: Boolean): Resource<LoginResponse>
    suspend fun updateRememberMe(rememberMe: Boolean): Resource<Boolean>
    /**
     * Returns nothing and accepts a null email, so no outcome reaches the caller.
     */
    suspend fun requestPasswordReset(email: String?)

    // Balance
    suspend fun refreshBalances()
    /**
     * Suspending call with no declared result.
     */
    suspend fun activate24HourCasinoExclusion()

    // Other
    fun setBiometricEnabled(enabled: Boolean)
    fun setSessionTimeout(timeout: Int)
    suspend fun fetchLastTransactionsInfo(): Resource<LastTransactionsInfoSweden>
    suspend fun fetchLastTransactionsInfoSpain(): Resource<LastTransactionsInfoSpain>
}
