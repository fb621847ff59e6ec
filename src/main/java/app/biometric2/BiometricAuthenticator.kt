/*
 * Suspends until a biometric prompt built from the given model produces a BiometricResult.
 */
package app.biometric2

interface BiometricAuthenticator {
    suspend fun authenticate(biometricModel: BiometricUIModel): BiometricResult
}
