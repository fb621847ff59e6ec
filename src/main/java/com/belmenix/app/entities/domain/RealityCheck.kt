/*
 * Holds a reality check's texts and countdown; only exactly -1 counts as unscheduled, and title
 * alone can be changed later.
 */
package com.belmenix.app.entities.domain

data class RealityCheck(
    val loggedInSince: String?,
    val realityCheckIn: Int,
    var title: String?,
    val message: String,
    val loss: String,
    val win: String,
) {

    // -1 means no reality check is scheduled
    val isNoRealityCheckIn: Boolean
        get() = realityCheckIn == -1
}
