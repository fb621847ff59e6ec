/*
 * Closed set of submission states; of these, only SubmitRunning carries data, an Int delay.
 */
package com.belmenix.app.entities.domain

sealed class SubmitState {
    data class SubmitRunning(val delay: Int) : SubmitState()
    data object Saved : SubmitState()
    data object Failed : SubmitState()
    data object Unknown : SubmitState()
    data object NotStarted : SubmitState()
}
