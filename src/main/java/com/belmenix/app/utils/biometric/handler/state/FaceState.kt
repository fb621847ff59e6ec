package com.belmenix.app.utils.biometric.handler.state

/**
 * What a face-recognition run shows.
 */
sealed class FaceState {

    /**
     * The face was not recognised ([isError] false) or recognition failed ([isError] true); the
     * callbacks are what the card's rows do.
     */
    data class FaceRecognitionState(
        val isError: Boolean,
        val canUseFingerprint: Boolean,
        val onRetry: () -> Unit,
        val onUseFingerprint: () -> Unit,
        val onCancel: () -> Unit,
    ) : FaceState()
}
