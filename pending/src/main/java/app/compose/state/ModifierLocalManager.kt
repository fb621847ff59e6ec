/*
 * Finds modifier nodes that read a changed local and calls g1() once on each per run. Consumer and
 * provider nodes wait, each with its key, in parallel vectors, and updateConsumers hands owner.r a
 * block that drains both. For each pair, collectAffected walks the attached subtree depth first.
 * It collects a_2 nodes whose n is a ModifierLocalConsumer and whose q lists the key. It drops a
 * branch at any node whose localsNode matches the key.
 */
package app.compose.state

import nodes.DelegatingNode
import nodes.NodeTraversal
import vector.ObjectVector

class ModifierLocalManager(
    val owner: androidx.compose.ui.node.p_2
) {
    /**
     * Set before the block is handed to owner.r and cleared as the block starts, so calls made
     * while it is true return without handing over another block.
     */
    var invalidated = false
    /**
     * Index i of providerNodes pairs with index i of providerKeys; the loop below reads both by
     * the same index, so the two must grow and shrink together.
     */
    val providerNodes =
        ObjectVector<androidx.compose.ui.node.a_2>(arrayOfNulls(ProvidersArraySize))
    val providerKeys =
        ObjectVector<LocalValue<*>>(arrayOfNulls(ProvidersArraySize))
    val consumerNodes =
        ObjectVector<androidx.compose.ui.node.e_2>(arrayOfNulls(ConsumersArraySize))
    val consumerKeys =
        ObjectVector<LocalValue<*>>(arrayOfNulls(ConsumersArraySize))

    fun updateConsumers() {
        if (!invalidated) {
            invalidated = true
            owner.r {
                invalidated = false
                // Collects every affected consumer first, so that each one is notified only once.
                val modifiers = HashSet<Any>()
                // loop through all of the consumers
                val consumerCount = consumerNodes.size
                // The do-while runs its body before testing, so this guard is what skips an empty
                // queue.
                if (consumerCount > 0) {
                    val consumers = consumerNodes.content
                    var consumerIndex = 0
                    do {
                        val consumerNode = consumers[consumerIndex] as androidx.compose.ui.node.e_2
                        val key = consumerKeys.content[consumerIndex] as LocalValue<*>
                        // collect the consumers below this layout node that read the key
                        val start = consumerNode.w.e
                        if (start.m) {
                            collectAffected(start, key, modifiers)
                        }
                    } while (++consumerIndex < consumerCount)
                }
                // Both vectors are cleared together, so their indexes stay paired and the next run
                // sees only entries added after this one.
                consumerNodes.clear()
                consumerKeys.clear()

                // loop through all of the providers
                val providerCount = providerNodes.size
                if (providerCount > 0) {
                    val providers = providerNodes.content
                    var nodeIndex = 0
                    do {
                        val child: androidx.compose.ui.e_2.c_2 =
                            providers[nodeIndex] as androidx.compose.ui.node.a_2
                        val key = providerKeys.content[nodeIndex] as LocalValue<*>
                        // collect the consumers below this provider that read the key
                        if (child.m) {
                            collectAffected(child, key, modifiers)
                        }
                    } while (++nodeIndex < providerCount)
                }
                providerNodes.clear()
                providerKeys.clear()

                // The cast holds because collectAffected adds only nodes that are a_2.
                modifiers.forEach { (it as androidx.compose.ui.node.a_2).g1() }
            }
        }
    }

    companion object {
        private const val ProvidersArraySize = 16
        private const val ConsumersArraySize = 16

        /**
         * Walks the attached subtree below [child] and adds every consumer that reads [key].
         * A branch stops at the nearest node that provides [key] itself.
         */
        fun collectAffected(
            child: androidx.compose.ui.e_2.c_2,
            key: LocalValue<*>,
            modifiers: HashSet<Any>
        ) {
            // The walk starts below child.a, not at child itself: at its f node if there is one,
            // otherwise at the children that NodeTraversal.addChildNodes adds.
            val self = child.a
            check(self.m) { "visitSubtreeIf called on an unattached node" }
            val branches = ObjectVector<androidx.compose.ui.e_2.c_2>(arrayOfNulls(16))
            val firstChild = self.f
            if (firstChild == null) {
                NodeTraversal.addChildNodes(branches, self)
            } else {
                branches.add(firstChild)
            }
            // branches is used as a stack: taking the last element makes the walk depth first,
            // visiting the most recently added branch next.
            outer@ while (branches.isNotEmpty()) {
                val branch = branches.removeAt(branches.size - 1) as androidx.compose.ui.e_2.c_2
                // 0x20 is the kind bit of modifier local nodes
                if ((branch.d and 0x20) != 0) {
                    // Inside a branch, nodes are visited along the f chain, and only those with
                    // bit 0x20 in c are examined further.
                    var node: androidx.compose.ui.e_2.c_2? = branch
                    while (node != null) {
                        if ((node.c and 0x20) != 0) {
                            var current: androidx.compose.ui.e_2.c_2? = node
                            var stack: ObjectVector<androidx.compose.ui.e_2.c_2>? = null
                            while (current != null) {
                                // A ModifierLocalNode ends the delegate descent on this path: it
                                // may be collected, and then either the walk resumes from the
                                // stack or the whole branch is dropped.
                                if (current is ModifierLocalNode) {
                                    if (current is androidx.compose.ui.node.a_2) {
                                        // A node is collected only if it is an a_2, its n is a
                                        // ModifierLocalConsumer and its q holds key; the HashSet
                                        // keeps repeats out.
                                        if (current.n is ModifierLocalConsumer && current.q.contains(key)) {
                                            modifiers.add(current)
                                        }
                                    }
                                    // On a match, continue@outer also abandons the rest of this f
                                    // chain and any stacked delegates, not only the nodes below.
                                    if (!current.localsNode.matches(key)) {
                                        current = NodeTraversal.popOrNull(stack)
                                        continue
                                    }
                                    // this node provides the key, so nothing below it is affected
                                    continue@outer
                                }
                                // With one matching delegate, that delegate becomes current; with
                                // more, every match is stacked. For delegates A, B, C, D where A,
                                // C and D match, current becomes A. C then moves A and C onto the
                                // stack, D is pushed, matchCount ends at 3, and popOrNull supplies
                                // the next node.
                                if ((current.c and 0x20) != 0 && current is DelegatingNode) {
                                    // follow the first matching delegate, stack the others
                                    var delegate = current.delegate
                                    var matchCount = 0
                                    while (delegate != null) {
                                        if ((delegate.c and 0x20) != 0) {
                                            if (++matchCount == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = ObjectVector<androidx.compose.ui.e_2.c_2>(arrayOfNulls(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.f
                                    }
                                    // With no match, current is still the DelegatingNode itself
                                    // and is replaced from the stack below.
                                    if (matchCount == 1) {
                                        continue
                                    }
                                }
                                current = NodeTraversal.popOrNull(stack)
                            }
                        }
                        node = node.f
                    }
                }
                // Reached only when no node in this branch provided key, so its children are
                // queued for the walk.
                NodeTraversal.addChildNodes(branches, branch)
            }
        }
    }
}
