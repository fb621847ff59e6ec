/*
 * Merges nine source flows into one stream of LoginScreenState, reading each value by its position
 * in the array and casting it to its expected type. combine emits nothing until every source has
 * emitted once, then rebuilds the whole state each time any source changes. The login button is
 * enabled only when both username and password pass the view model's isValidLoginInput check.
 */
package app.viewmodels

import app.ui.nav.NavCommand
import app.error.ErrorData
import com.belmenix.app.entities.domain.IwSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class LoginStateCombiner(private val flows: Array<Flow<*>>, private val viewModel: LoginViewModel) :
    Flow<LoginViewModel.LoginScreenState> {
    override suspend fun collect(collector: FlowCollector<LoginViewModel.LoginScreenState>) {
        // The array order must match the indexes and casts below. A reordered array fails with a
        // cast error, and one with fewer than nine flows fails with an index error, when the first
        // value is built.
        combine(*flows) { flows ->
            // 0 loading
            val isLoading = flows[0] as Boolean
            // 1 username
            val username = flows[1] as String
            // 2 password
            val password = flows[2] as String
            // 3 stayLoggedIn
            val stayLoggedIn = flows[3] as Boolean
            // 4 useBiometric
            val useBiometric = flows[4] as Boolean
            // 5 isBiometricAvailable
            val isBiometricAvailable = flows[5] as Boolean
            // 6 session
            val session = flows[6] as IwSession
            // 7 error data
            val errorData = flows[7] as ErrorData?
            // 8  side effect
            val sideEffect = flows[8] as NavCommand?
            val usernameIsValid =
                viewModel.isValidLoginInput(username)
            val passwordIsValid =
                viewModel.isValidLoginInput(password)
            LoginViewModel.LoginScreenState(
                isLoading = isLoading,
                username = username,
                password = password,
                stayLoggedIn = stayLoggedIn,
                useBiometric = useBiometric,
                isBiometricAvailable = isBiometricAvailable,
                errorData = errorData,
                session = session,
                loginButtonEnabled = usernameIsValid && passwordIsValid,
                sideEffect = sideEffect,
            )
        }.collect(collector)
    }
}
