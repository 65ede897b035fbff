// Stand-in for Compose's traverseChildren over traversable nodes (compile-only; without a node tree there is nothing to visit).
package tree

object NodeTraversal {
    fun traverseChildren(node: TraversalNode, block: (Any) -> Any?) {}
}
