/*
 * A delegatable read scope whose localsNode tells collectAffected where a key is provided.
 */
package app.compose.state

import locals.LocalProvider
import androidx.compose.ui.node.DelegatableNode

interface ModifierLocalNode : ModifierLocalReadScope, DelegatableNode {
    val localsNode: LocalProvider
    override fun readValue(key: StaticLocalValue<*>): Any?
}
