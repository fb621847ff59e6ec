/*
 * Events the home screen emits: lifecycle pause and resume, web navigation, banner and top-link
 * taps, hero pager scroll updates, and fixed targets such as registering or logging in. OpenTarget
 * groups several destinations under one sealed type, so a handler can match all of them in one
 * branch or each one alone.
 */
package app.event

import app.viewmodels.HomeViewModel
import com.belmenix.app.entities.domain.TopLink

sealed class HomeAction: AppEvent() {

    data object OnScreenResume: HomeAction() {
        override fun toString(): String {
            return "OnScreenResume"
        }
    }

    data object OnScreenPause: HomeAction() {
        override fun toString(): String {
            return "OnScreenPause"
        }
    }

    /**
     * Every field has a default, so a bare instance carries a null url and title and every flag
     * off.
     */
    data class RequestWebActivityNavigation(
        val url: String? = null,
        val title: String? = null,
        val fullScreen: Boolean = false,
        val buttonNavbarVisible: Boolean = false,
        val lockOrientation: Boolean = false,
        val userActionsVisible: Boolean = false,
        val myBetsButtonVisible: Boolean = false,
        val reloadOnResume: Boolean = false
    ): HomeAction()

    /**
     * Reports the pager position as a page index plus a fractional offset from that page.
     */
    data class UpdateHeroPagerScrollPosition(
        val currentPage: Int,
        val pageOffsetFraction: Float
    ): HomeAction()

    /**
     * Carries the whole banner element, so the handler needs no further lookup.
     */
    data class NavigateToBannerDetails(
        val heroBannerElementData: HomeViewModel.HeroBannerElementData
    ): HomeAction()

    data class NavigateTopLink(
        val topLink: TopLink
    ): HomeAction()

    data object ShowLive: HomeAction() {
        override fun toString(): String {
            return "ShowLive"
        }
    }

    data object ShowBestseller: HomeAction() {
        override fun toString(): String {
            return "ShowBestseller"
        }
    }

    data object Register: HomeAction()  {
        override fun toString(): String {
            return "Register"
        }
    }

    /**
     * The user asks to log in, e.g. from the toolbar.
     */
    data object Login: HomeAction() {
        override fun toString(): String {
            return "Login"
        }
    }

    /**
     * Nested within HomeAction, so each target is also a HomeAction.
     */
    sealed class OpenTarget: HomeAction() {
        /**
         * These are plain classes, not data classes, so two instances with the same url are not
         * equal and print without their fields.
         */
        class OpenWebPage(val url: String, val title: String): OpenTarget()

        class OpenWebUrl(val url: String): OpenTarget()

        data object OpenDebugSettings: OpenTarget() {
            override fun toString(): String {
                return "OpenDebugSettings"
            }
        }

        data object OpenMailbox: OpenTarget() {
            override fun toString(): String {
                return "OpenMailbox"
            }
        }

        data object OpenLanguageSelection: OpenTarget() {
            override fun toString(): String {
                return "OpenLanguageSelection"
            }
        }
    }
}
