/*
 * Returns true for a weak reference whose referent is gone or equals the given owner, so both
 * kinds match one filter.
 */
package app.models

import app.data.repository.SignalRClient.SignalRListener
import java.lang.ref.WeakReference

class WeakOwnerFilter(private val owner: SignalRListener) : Function1<WeakReference<out SignalRListener>, Boolean> {
    override fun invoke(it: WeakReference<out SignalRListener>): Boolean = it.get() == null || it.get() == owner
}
