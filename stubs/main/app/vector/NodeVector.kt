// Stand-in for Compose's MutableVector of nodes (a growable list; the initial array only sets the capacity).
package app.vector

import app.modifier.UiNode

class NodeVector(initial: Array<UiNode?>) {
    private val items = ArrayList<UiNode>(initial.size)

    val size: Int get() = items.size

    fun add(node: UiNode) {
        items.add(node)
    }

    fun isNotEmpty(): Boolean = items.isNotEmpty()

    fun removeAt(index: Int): UiNode = items.removeAt(index)
}
