/*
 * Forwards each WebViewAction emitted by a flow to a callback by launching a coroutine in the
 * given scope that collects the flow through a FlowCollector wrapper. start() returns at once, and
 * collection runs until the flow completes or the scope is cancelled.
 */
package app.webview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CommandCollector(
    private val scope: CoroutineScope,
    private val states: Flow<WebViewAction>,
    private val onAction: (WebViewAction) -> Unit
) {
    fun start() {
        scope.launch {
            StateCollector(
                states = states,
                onAction = onAction
            ).collect()
        }
    }

    class StateCollector(
        private val states: Flow<WebViewAction>,
        private val onAction: (WebViewAction) -> Unit
    ) {
        suspend fun collect() {
            states.collect(StateForwarder(onAction = onAction))
        }

        private class StateForwarder(private val onAction: (WebViewAction) -> Unit) :
            FlowCollector<WebViewAction> {

            /**
             * Called once per emitted value, in emission order, inside the collecting coroutine.
             */
            override suspend fun emit(value: WebViewAction) {
                onAction(value)
            }
        }
    }
}
