package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Holds the dispatcher of the main thread.
 */
class MainDispatcherHolder(val dispatcher: CoroutineDispatcher = Dispatchers.Main)
