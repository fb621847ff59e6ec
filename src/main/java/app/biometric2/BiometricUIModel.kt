/*
 * Title and description text that BiometricAuthenticator.authenticate receives for the prompt.
 */
package app.biometric2

data class BiometricUIModel(
    val title: String,
    val description: String,
)
