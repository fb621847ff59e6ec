package com.belmenix.app.ui.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.biometric2.BiometricHandlerResult
import app.splash.SplashScreen
import app.viewmodels.SplashViewModel

@Composable
fun SplashScreenContent(
    dependency: BiometricHandlerResult,
    activity: SplashActivity,
    state: State<SplashViewModel.State>
) {
    // The activity serves as both lifecycle owner and toast context. Both handlers are rebuilt on
    // each recomposition.
    SplashScreen (
        state = state.value,
        onEvent = SplashViewEventHandler(activity),
        dependency = dependency,
        lifecycleOwner = activity,
        showToastHandler = SplashToastHandler(activity)
    )
}
