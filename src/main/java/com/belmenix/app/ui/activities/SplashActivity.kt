package com.belmenix.app.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.biometric2.biometricHandlerResultLifeCycleAware
import app.theme.AdaptiveThemeContent
import app.viewmodels.SplashViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import td.ActivityInteractor

/**
 * The launcher screen: shows the splash while [SplashViewModel] refreshes the config and the
 * session, then opens [MainActivity].
 */
class SplashActivity : AppCompatActivity(), ActivityInteractor {

    val viewModel: Lazy<SplashViewModel> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AdaptiveThemeContent {
                SplashScreenContent(
                    dependency = biometricHandlerResultLifeCycleAware(this),
                    activity = this,
                    state = viewModel.value.stateFlow.collectAsStateWithLifecycle(),
                )
            }
        }
    }

    /**
     * Opens the main screen in place of the splash.
     */
    override fun navigateHome() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Opens the debug settings, where the API and SignalR hosts are set.
     */
    override fun openHostSettings() {
        startActivity(Intent().setClassName(this, "com.belmenix.app.ui.activities.DebugSettingsActivity"))
    }
}
