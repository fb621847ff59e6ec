package app.imagerequest

import kotlinx.coroutines.Deferred

/**
 * Holds the job of the request currently running for a target.
 */
interface TargetJobOwner {
    val job: Deferred<ImageResult>
}
