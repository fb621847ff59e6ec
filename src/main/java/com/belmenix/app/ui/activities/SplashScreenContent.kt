package com.belmenix.app.ui.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.biometric2.BiometricHandlerResult
import td.SplashScreen
import app.viewmodels.SplashViewModel

@Composable
fun SplashScreenContent(
    dependency: BiometricHandlerResult,
    activity: SplashActivity,
    state: State<SplashViewModel.State>
) {
    // The activity serves as both interactor and toast context. Both handlers are rebuilt on
    // each recomposition.
    SplashScreen (
        state = state.value,
        onViewEvent = SplashViewEventHandler(activity),
        handlerResult = dependency,
        activityInteractor = activity,
        displayBiometricErrorMessage = SplashToastHandler(activity)
    )
}
