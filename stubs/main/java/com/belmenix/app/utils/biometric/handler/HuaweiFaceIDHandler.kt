/*
 * Stand-in for the app's Huawei face-recognition handler, which drives Huawei's FaceManager (HMS FIDO
 * bio-authentication) that no package registry here serves: only the members the app calls.
 * This host has no Huawei services: face recognition reports it cannot be used (isHmsAvailable answers false,
 * so the app does not even build this handler).
 */
package com.belmenix.app.utils.biometric.handler

import androidx.fragment.app.FragmentActivity
import app.biometric2.BiometricAuthenticator
import app.biometric2.BiometricResult
import app.biometric2.BiometricUIModel
import app.handler.AndroidBiometricHandler

/**
 * Face authentication on Huawei devices; [fallback] is the system biometric handler offered in its place.
 */
class HuaweiFaceIDHandler(
    activity: FragmentActivity,
    private val fallback: AndroidBiometricHandler?,
) : BiometricAuthenticator {

    val faceManager = FaceManager()

    /** Without face recognition the system handler authenticates, if there is one. */
    override suspend fun authenticate(biometricModel: BiometricUIModel): BiometricResult =
        fallback?.authenticate(biometricModel)
            ?: BiometricResult.Failed(FaceManager.FACE_ERROR_HW_UNAVAILABLE, "Face recognition is not available")

    /** Huawei's face manager, absent here. */
    class FaceManager {
        /** Status as BiometricManager gives it: 0 ready, 11 nothing enrolled, 1 hardware unavailable. */
        fun canAuth(): Int = FACE_ERROR_HW_UNAVAILABLE

        companion object {
            const val FACE_ERROR_HW_UNAVAILABLE = 1
        }
    }
}
