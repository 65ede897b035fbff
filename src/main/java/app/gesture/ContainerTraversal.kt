/*
 * Traversal callback whose behaviour is fixed by an integer mode and which reports through a
 * shared BooleanRef. Mode 0 skips the subtrees of detached DragAndDropNodes and continues past
 * attached ones. Mode 1 clears the flag and cancels the traversal at the first active
 * TraversalState. Any other mode ORs the flag with the ScrollableContainerNode's r and returns a
 * Boolean instead of a TraversalResult.
 */
package app.gesture

import tree.ScrollableContainerNode
import draganddrop.DragInfo
import kotlin.jvm.internal.Ref
import state.TraversalState
import tree.TraversalNode
import tree.TraversalResult

// mode selects which traversal step this callback performs
class ContainerTraversal private constructor(private val mode: Int, private val flag: Ref.BooleanRef) : (Any) -> Any? {
    constructor(event: DragInfo, node: DragAndDropNode, flag: Ref.BooleanRef) : this(0, flag)
    constructor(flag: Ref.BooleanRef, mode: Int) : this(mode, flag)

    override fun invoke(value: Any): Any? = when (mode) {
        0 -> {
            val node = value as DragAndDropNode
            if (!node.isAttached) TraversalResult.SkipSubtreeAndContinueTraversal
            else {
                val source = flag.element
                flag.element = source
                TraversalResult.ContinueTraversal
            }

        }
        1 -> {
            val state = value as TraversalState
            if (state.active) {
                flag.element = false
                TraversalResult.CancelTraversal
            } else TraversalResult.ContinueTraversal
        }
        else -> {
            val node = value as TraversalNode
            val dragVisible = flag.element
            val source = dragVisible || (node as ScrollableContainerNode).r
            flag.element = source
            // Returns false once the flag is set. For example, a flag of false and an r of true
            // store true and return false.
            !source
        }
    }
}
