// Stand-in for a traversed node's state during drag-and-drop traversal (compile-only): active marks an active node.
package state

class TraversalState {
    @JvmField var active: Boolean = false
}
