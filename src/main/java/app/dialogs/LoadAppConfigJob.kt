/*
 * Fetches the app config and, on success, puts its data into the fragment's pendingState. Any
 * other result is only logged and leaves pendingState unchanged.
 */
package app.dialogs

import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.ui.fragments.ComposeSlotsFragment
import kotlinx.coroutines.flow.update
import app.logging.AppLog

suspend fun loadAppConfig(fragment: ComposeSlotsFragment) {
    val result = fragment.bettingLazy.value.fetchAppConfig()
    when (result) {
        is Resource.Success -> {
            fragment.pendingState.update { result.data }
        }
        else -> {
            AppLog.debug("Failed loading app config")
        }
    }
}
