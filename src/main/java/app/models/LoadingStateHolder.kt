/*
 * Keeps a loading flag in a mutable state flow that callers set directly. The same flag is also
 * exposed read-only, including as the account service's productChanged.
 */
package app.models

import account.AccountService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoadingStateHolder : AccountService {

    val isLoading = MutableStateFlow(false)

    val isLoadingShared = isLoading.asStateFlow()

    override val productChanged: StateFlow<Boolean> get() = isLoadingShared

}
