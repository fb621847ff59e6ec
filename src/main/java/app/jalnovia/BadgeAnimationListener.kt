/*
 * Clears the owner's notification badge when the animation ends, passing false to clear; start and
 * repeat events do nothing.
 */
package app.jalnovia

import android.view.animation.Animation
import com.nex3z.notificationbadge.NotificationBadge

class BadgeAnimationListener(private val owner: BadgeAnimationOwner) :
    Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        owner.badge.clear(false)
    }

    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
