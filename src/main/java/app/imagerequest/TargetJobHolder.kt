/*
 * Holds a request's job, which getOrCreateTarget may replace; @Volatile makes each new job visible
 * across threads.
 */
package app.imagerequest

import app.imagerequest.ImageResult
import kotlinx.coroutines.Deferred

internal class TargetJobHolder(
    @Volatile override var job: Deferred<ImageResult>,
) : TargetJobOwner
