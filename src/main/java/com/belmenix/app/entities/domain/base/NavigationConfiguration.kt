package com.belmenix.app.entities.domain.base

import android.os.Parcelable
import androidx.annotation.IdRes

/**
 * Config for navigating the main nav graph to a destination or action.
 *
 * @property action id of the destination (or action) to navigate to
 *
 * @param navParam the navigation parameter handed to the destination
 */
class NavigationConfiguration(
    @IdRes val action: Int,
    navParam: Parcelable? = null
) : RoutingConfiguration(navParam)
