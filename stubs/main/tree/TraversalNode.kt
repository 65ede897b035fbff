// Stand-in for Compose's TraversableNode (compile-only): traverseKey groups nodes of one kind.
package tree

interface TraversalNode {
    fun traverseKey(): Any
}
