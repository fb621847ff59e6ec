/*
 * Holds an image loader and acts as a coroutine exception handler; once placed in a context, it
 * receives uncaught exceptions and discards them.
 */
package coil

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class m_2(@JvmField val imageLoader: ImageLoader) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Uncaught exceptions are ignored.
    }
}
