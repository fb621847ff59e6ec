/*
 * A shared handler used as ActionBanner's default, which discards every action.
 */
package app.footer

import app.event.HomeAction

object ActionBannerNoop : (HomeAction) -> Unit {
    override fun invoke(action: HomeAction) {
        // no operation
    }
}
