package app.jalnovia

import com.nex3z.notificationbadge.NotificationBadge

/**
 * Holds the badge whose hide animation a [BadgeAnimationListener] finishes.
 */
interface BadgeAnimationOwner {
    val badge: NotificationBadge
}
