package com.belmenix.app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.biometric2.BiometricHandlerResult
import app.theme.AdaptiveThemeContent
import app.viewmodels.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The log-in screen: user name and password, stay logged in, biometric log-in, and the links to
 * recover forgotten credentials and to register.
 */
class LoginFragment : Fragment() {

    internal val viewModel: LoginViewModel by viewModel()

    /**
     * The biometric availability the screen saw last; the content compares each new one with it.
     */
    var biometricResult: BiometricHandlerResult = BiometricHandlerResult.Idle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AdaptiveThemeContent { LoginFragmentContentLambda(this@LoginFragment)() }
            }
        }
    }
}
