// Stand-in for Compose foundation's internal ScrollableContainerNode (compile-only): r is its enabled flag.
package tree

class ScrollableContainerNode : TraversalNode {
    @JvmField var r: Boolean = false

    override fun traverseKey(): Any = ScrollableContainerNode::class
}
