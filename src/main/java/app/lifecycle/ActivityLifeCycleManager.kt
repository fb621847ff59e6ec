/*
 * Tracks the foreground activity and reacts to app-wide lifecycle and repository events. A process
 * observer disconnects the real-time client when the whole app goes to the background, and resumes
 * it on return. Three main-thread collectors react to repository flows: they resume or release the
 * logout handler, or route messages to MainActivity. Activity callbacks maintain the flag and
 * foreground activity that these collectors read.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.data.repository.EventRepository
import app.data.repository.SessionRepository
import app.data.repository.SignalRClient
import app.dispatch.MainDispatcherHolder
import com.adjust.sdk.Adjust
import com.belmenix.app.ui.activities.CasinoWebViewActivity
import com.belmenix.app.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityLifeCycleManager(
    context: Context,
    private val repository: SessionRepository,
    private val autoLogoutHandler: EventRepository,
    private val authService: SignalRClient,
    private val dispatcherHolder: MainDispatcherHolder
) :
    Application.ActivityLifecycleCallbacks {
    /**
     * Set on resume and cleared on pause, so it is null whenever nothing is in the foreground.
     */
    private var currentActivity: Activity? = null
    private var mainActivityOpen = false
    /**
     * A plain boolean rather than a count, so destroying one of two casino web views clears it.
     */
    private var casinoWebViewOpen = false

    /**
     * No code here cancels this scope, so its collectors run for the life of this object.
     */
    private val localScope = CoroutineScope(Dispatchers.Main)

    init {
        // Process events fire only when the app as a whole enters or leaves the foreground, not on
        // switches between screens.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    authService.disconnect()
                }

                Lifecycle.Event.ON_START -> {
                    // Without a token, a logged-out user stays disconnected after returning.
                    if (authService.authToken != null) {
                        authService.resume()
                    }
                }

                else -> {}
            }
        })
        localScope.launch {
            repository.getBalanceFlow().collect {
                // Emitted values are ignored; any emission resumes the handler unless a casino web
                // view exists.
                if (!casinoWebViewOpen) {
                    autoLogoutHandler.resume()
                }
            }
        }

        localScope.launch {
            repository.getSessionFlow().collect {
                // Emissions from an authenticated session do nothing.
                if (!it.isAuthenticated) autoLogoutHandler.release()
            }
        }

        localScope.launch {
            repository.getBalancesFlow().collect { message ->
                currentActivity.let { current ->
                    when (current) {
                        is MainActivity -> {
                            if (message != null) {
                                current.showAutoLogoutMessage(message)
                            }
                        }

                        else -> {
                            // Any other foreground activity, and also none at all, lands here and
                            // restarts MainActivity. The message is attached only when non-null.
                            Intent(context, MainActivity::class.java).apply {
                                // NEW_TASK is required because the context need not be an
                                // Activity, and CLEAR_TASK leaves MainActivity as the only
                                // activity in the task.
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                if (message != null) {
                                    putExtra("EXTRA_COMING_FROM_AUTO_LOGOUT_MESSAGE", message)
                                }
                            }.also { context.startActivity(it) }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is MainActivity) {
            mainActivityOpen = true
        }
        if (activity is CasinoWebViewActivity) {
            casinoWebViewOpen = true
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        // During a screen transition, a message arriving now sees null and takes the restart
        // branch.
        currentActivity = null
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        if (activity is MainActivity) {
            mainActivityOpen = false
        }
        if (activity is CasinoWebViewActivity) {
            casinoWebViewOpen = false
        }
    }
}
