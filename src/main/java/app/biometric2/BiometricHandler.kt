package app.biometric2

import androidx.compose.runtime.Composable

/**
 * The in-screen part of biometric authentication for [handlerResult]. The authenticators used
 * here prompt through the system dialog, which draws itself, so the screen adds nothing.
 */
@Composable
fun BiometricHandler(handlerResult: BiometricHandlerResult) {
}
