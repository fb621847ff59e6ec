package app.models

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoadingStateHolder {

    private val isLoading = MutableStateFlow(false)

    /**
     * Read-only view that starts as false; observers cannot change it.
     */
    val isLoadingShared = isLoading.asStateFlow()

}
