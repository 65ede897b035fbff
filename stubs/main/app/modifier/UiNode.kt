// Stand-in for Compose's Modifier.Node as walked by focus invalidation: node is the head, kinds/childKinds the node-kind bits, child the next node.
package app.modifier

open class UiNode {
    val node: UiNode get() = this

    @JvmField var attached: Boolean = false
    @JvmField var kinds: Int = 0
    @JvmField var childKinds: Int = 0
    @JvmField var child: UiNode? = null
}
