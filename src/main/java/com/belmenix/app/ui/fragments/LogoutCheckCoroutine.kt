package com.belmenix.app.ui.fragments

import androidx.compose.runtime.State
import com.belmenix.app.entities.domain.IwSession
import kotlinx.coroutines.CoroutineScope

// Clears the remember-me flag once the session reports that the user logged out.
internal class LogoutCheckCoroutine(
    private val fragment: ComposeSlotsFragment,
    private val session: State<IwSession>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The session is read once, so a logout reported later is seen only when this runs again.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        session.value.let { session ->
            if (session.userDidLogout) {
                fragment.sessionLazy.updateRememberMe(false)
            }
        }
    }
}
