/*
 * Login events: open login, reload data, or start a web activity at a given url. The url here is
 * required, unlike the home screen's web navigation.
 */
package app.event

sealed class LoginAction: AppEvent() {

    data object OpenLogin: LoginAction() {
        override fun toString(): String {
            return "OpenLogin"
        }
    }

    data object ReloadData: LoginAction() {
        override fun toString(): String {
            return "ReloadData"
        }
    }

    data class StartWebActivity (
        val url: String,
    ) : LoginAction()
}
