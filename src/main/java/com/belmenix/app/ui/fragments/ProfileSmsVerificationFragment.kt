package com.belmenix.app.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.PhoneVerificationFormBinding
import app.dialogs.BaseFragment
import app.viewmodels.ProfileSmsVerificationViewModel
import app.viewmodels.ScreenHost
import com.belmenix.app.entities.domain.SmsVerificationData
import com.belmenix.app.entities.domain.base.RuntimeString
import com.belmenix.app.entities.domain.base.getNavParam
import com.google.android.material.textfield.TextInputLayout
import gr.belmenix.app.R
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Asks for the SMS code sent to a changed phone number: the phone verification form bound to its
 * view model, which starts from the verification data that the profile save answered. A wrong code
 * shows the message at the code field; a right one closes the screen.
 */
class ProfileSmsVerificationFragment : BaseFragment(), ScreenHost {

    private val smsViewModel: ProfileSmsVerificationViewModel by viewModel {
        parametersOf(requireArguments().getNavParam<Params>()!!.data)
    }

    private lateinit var binding: PhoneVerificationFormBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PhoneVerificationFormBinding(inflater.inflate(R.layout.phone_verification_form, container, false))
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(smsViewModel)
        // The view model's actions for this screen run while it is visible, each once.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                smsViewModel.errorActionChannel.collect { event ->
                    event.getContentIfNotHandled()?.invoke(this@ProfileSmsVerificationFragment)
                }
            }
        }
        return binding.root
    }

    override fun clear() {
        codeLayout().error = null
    }

    override fun navigateToSuccess() {
        requireActivity().finish()
    }

    override fun showErrorMessage(message: RuntimeString) {
        codeLayout().error = message.unwrap(requireContext())
    }

    private fun codeLayout(): TextInputLayout = binding.root.findViewById(R.id.smsCodeTextInputLayout)

    /**
     * Where the code was sent, as the profile save answered it.
     */
    @Parcelize
    data class Params(val data: SmsVerificationData) : Parcelable
}
