/*
 * Declares the callbacks the splash screen uses to leave the screen.
 */
package td

interface ActivityInteractor {
    fun openHostSettings()
    fun navigateHome()
}
