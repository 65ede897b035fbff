// Stand-in for Compose's drop-target search callback (compile-only): it selects nothing and lets the traversal continue.
package callback

import app.gesture.DragAndDropNode
import draganddrop.DragInfo
import kotlin.jvm.internal.Ref
import tree.TraversalNode
import tree.TraversalResult

class DropTargetSearch(
    selected: Ref.ObjectRef<TraversalNode>,
    node: DragAndDropNode,
    event: DragInfo,
    mode: Int,
) : (Any) -> Any? {
    override fun invoke(value: Any): Any? = TraversalResult.ContinueTraversal
}
