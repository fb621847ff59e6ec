/*
 * Composable that decides which biometric handler, if any, the screen can use, and returns that
 * choice as state. It returns Loading until the effect first runs. The check then runs again each
 * time the lifecycle reaches RESUMED, so a result that changed while the screen was away, such as
 * a newly enrolled biometric, shows up on return. When isHmsAvailable is true, HuaweiFaceIDHandler
 * is tried first and the Android handler second; otherwise only the Android handler is checked. If
 * nothing is ready, a result of 11 from any source that was checked gives NONE_ENROLLED, and any
 * other result gives CANNOT_USED.
 */
package app.biometric2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.handler.AndroidBiometricHandler
import com.belmenix.app.utils.biometric.handler.HuaweiFaceIDHandler

@Composable
fun biometricHandlerResultLifeCycleAware(activity: FragmentActivity): BiometricHandlerResult {
    // remember keeps this state across recompositions; when the effect writes to it, the
    // composable recomposes and returns the new value.
    val result = remember { mutableStateOf<BiometricHandlerResult>(BiometricHandlerResult.Loading) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the effect starts once while the composable stays in the composition;
    // repeatOnLifecycle cancels the block when the lifecycle falls below RESUMED and starts it
    // again on each resume.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Status codes: 0 means ready to authenticate, 11 means nothing is enrolled.
            result.value = if (isHmsAvailable(activity)) {
                // Prefer Huawei face authentication, falling back to the system biometric manager.
                val androidHandler = AndroidBiometricHandler(activity)
                val biometricManager = androidHandler.biometricManager
                // The Huawei handler receives the Android handler only if that handler can
                // authenticate right now; otherwise it receives null.
                val huaweiHandler = HuaweiFaceIDHandler(
                    activity,
                    if (biometricManager.canAuthenticate() == 0) androidHandler else null
                )
                val faceManager = huaweiHandler.faceManager
                // Example: if canAuth returns 11 and canAuthenticate returns 0, the result is
                // Available(androidHandler); if canAuth returns 11 and canAuthenticate returns
                // some other nonzero value, the result is NONE_ENROLLED, because an 11 from either
                // source is enough.
                if (faceManager.canAuth() == 0) {
                    BiometricHandlerResult.Available(huaweiHandler)
                } else if (biometricManager.canAuthenticate() == 0) {
                    BiometricHandlerResult.Available(androidHandler)
                } else {
                    BiometricHandlerResult.Unavailable(
                        if (faceManager.canAuth() == 11 || biometricManager.canAuthenticate() == 11) {
                            BiometricHandlerResult.Unavailable.Reason.NONE_ENROLLED
                        } else {
                            BiometricHandlerResult.Unavailable.Reason.CANNOT_USED
                        }
                    )
                }
            } else {
                val androidHandler = AndroidBiometricHandler(activity)
                val biometricManager = androidHandler.biometricManager
                // canAuthenticate is called again below instead of being stored, so each branch
                // asks the manager afresh.
                if (biometricManager.canAuthenticate() == 0) {
                    BiometricHandlerResult.Available(androidHandler)
                } else {
                    BiometricHandlerResult.Unavailable(
                        if (biometricManager.canAuthenticate() == 11) {
                            BiometricHandlerResult.Unavailable.Reason.NONE_ENROLLED
                        } else {
                            BiometricHandlerResult.Unavailable.Reason.CANNOT_USED
                        }
                    )
                }
            }
        }
    }
    // On the first composition this is Loading, because the effect has not run yet.
    return result.value
}
