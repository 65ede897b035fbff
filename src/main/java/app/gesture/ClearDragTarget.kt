/*
 * Traversal callback that clears the current child of each attached DragAndDropNode and skips the
 * subtrees of detached ones.
 */
package app.gesture

import tree.TraversalResult

class ClearDragTarget : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val target = value as DragAndDropNode
        return if (!target.node.isAttached) TraversalResult.SkipSubtreeAndContinueTraversal
        else {
            target.child = null
            TraversalResult.ContinueTraversal
        }
    }
}
