// Stand-in for Compose's node-walk helpers: pop takes the last stacked node, addChildren queues a node's layout children (none without a layout tree).
package app.nodes

import app.modifier.UiNode
import app.vector.NodeVector

object NodeTraversal {
    fun pop(stack: NodeVector?): UiNode? =
        if (stack == null || !stack.isNotEmpty()) null else stack.removeAt(stack.size - 1)

    fun addChildren(branches: NodeVector, node: UiNode?) {}
}
