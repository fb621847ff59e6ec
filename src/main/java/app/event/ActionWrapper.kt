/*
 * Wraps an optional logout request as an app event; WithAction always holds one.
 */
package app.event

sealed class ActionWrapper(val action: AppEvent?): AppEvent() {

    class WithAction(action: LogoutRequested) : ActionWrapper(action)

    class Empty(action: LogoutRequested? = null) : ActionWrapper(action)
}
