package com.belmenix.app.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import app.theme.AdaptiveThemeContent
import app.viewmodels.BiometricAuthSettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lets the user turn biometric login on or off. A FragmentActivity, because the system biometric
 * prompt needs one.
 */
class BiometricAuthSettingsActivity : FragmentActivity() {

    val viewModel by viewModel<BiometricAuthSettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AdaptiveThemeContent {
                BiometricSettingsContent(this)()
            }
        }
    }
}
