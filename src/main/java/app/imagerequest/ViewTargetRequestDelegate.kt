package app.imagerequest

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.ViewTarget
import kotlinx.coroutines.Job

/**
 * Ties one request shown in a view to the loader that runs it, its view [target], the
 * [lifecycle] it observes and its running [job]. [ViewTargetRequestManager] uses it to restart
 * the request on re-attach and to cancel it on detach.
 */
class ViewTargetRequestDelegate(
    val imageLoader: ImageLoader,
    val initialRequest: ImageRequest,
    val target: ViewTarget<*>,
    val lifecycle: Lifecycle,
    val job: Job,
) : DefaultLifecycleObserver
