package app.imagerequest

import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleObserver
import app.imagerequest.ImageResult
import app.imagerequest.ViewTargetRequestDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * Keeps track of the request shown in a view and restarts or disposes it
 * when the view is attached to or detached from its window.
 */
internal class ViewTargetRequestManager(
  view: View
) : View.OnAttachStateChangeListener {

  /**
   * The holder of the current request's job, if any.
   */
  var target: TargetJobHolder? = null

  /**
   * The pending job, cancelled before a new [TargetJobHolder] is created.
   */
  var job: Job? = null

  /**
   * The current delegate for this request.
   */
  var delegate: ViewTargetRequestDelegate? = null

  /** Set when the view is re-attached so that the next request can reuse [target]. */
  var attached: Boolean = false

  /**
   * Returns the current [TargetJobHolder] holding [newJob] if the view was just re-attached and
   * this runs on the main thread; otherwise cancels [job] and creates a new [TargetJobHolder].
   */
  @Synchronized
  fun getOrCreateTarget(newJob: Deferred<ImageResult>): TargetJobHolder {
    val target = target
    // The holder is reused only on the main thread right after a re-attach. Resetting attached
    // limits this to the first request after that re-attach.
    if (target != null && Looper.myLooper() == Looper.getMainLooper() && attached) {
      attached = false
      target.job = newJob
      return target
    }

    // Otherwise any pending job is cancelled, and a fresh holder replaces target.
    job?.cancel()
    job = null

    val newTarget = TargetJobHolder(newJob)
    this.target = newTarget
    return newTarget
  }

  override fun onViewAttachedToWindow(v: View) {
    // Without a delegate there is no request to restart.
    val delegate = delegate ?: return
    // Restart the request now that the view is attached again.
    attached = true
    delegate.imageLoader.enqueue(delegate.initialRequest)
  }

  override fun onViewDetachedFromWindow(v: View) {
    // Dispose this request.
    delegate?.apply {
      // Inside apply, target, job and lifecycle belong to the delegate, not to this manager. The
      // delegate is kept, so a later attach can enqueue its initial request again.
      val target = target
      job.cancel()
      if (target is LifecycleObserver) {
        lifecycle.removeObserver(target)
      }
      lifecycle.removeObserver(this)
    }
  }
}
