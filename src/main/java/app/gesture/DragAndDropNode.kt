/*
 * Drag-and-drop modifier node that forwards drag events to a single current child and keeps that
 * child up to date as the pointer moves. Start, enter and drop events go straight to the child.
 * Exit passes the event on and then forgets the child. On each move the child is kept while it
 * contains the pointer; otherwise the children are searched for a new target, and enter, move and
 * exit events are sent to match the change.
 */
package app.gesture

import android.view.DragEvent
import app.otp.Geometry
import app.otp.HitTest
import callback.DropTargetSearch
import draganddrop.DragInfo
import kotlin.jvm.internal.Ref
import modifier.ModifierNode
import tree.DragTarget
import tree.NodeTraversal
import tree.TraversalNode

class DragAndDropNode : ModifierNode(), TraversalNode, DragTarget {
    var child: DragAndDropNode? = null

    fun dragStarted(event: DragInfo): Boolean = child?.dragStarted(event) ?: false
    fun dragEntered(event: DragInfo) {
        child?.dragEntered(event)
    }

    fun dragExited(event: DragInfo) {
        child?.dragExited(event)
        child = null
    }

    fun dragMoved(event: DragInfo) {
        val self = child
        var target: DragAndDropNode? = null
        // keep the current child while the pointer is still inside it
        if (self != null) {
            val dragged = event.nativeEvent as DragEvent
            val point = Geometry.offset(dragged.x, dragged.y)
            if (HitTest.contains(self, point)) target = self
        }

        if (target == null) {
            // A detached node does not search, so the target becomes null and any previous child
            // receives an exit.
            target = if (!node.isAttached) null else {
                val selected1 = Ref.ObjectRef<TraversalNode>()
                NodeTraversal.traverseChildren(this, DropTargetSearch(selected1, this, event, 7))
                selected1.element
            } as DragAndDropNode?
        }

        // From no target to a target, the target gets enter then move. From a target to none, the
        // old one gets exit. On a switch, the new target enters and moves before the old one
        // exits. With the same target, only move is sent.
        if (target != null && self == null) {
            target.dragEntered(event)
            target.dragMoved(event)
        } else if (target == null && self != null) self.dragExited(event)
        else if (target != self) {
            target?.dragEntered(event)
            target?.dragMoved(event)
            self?.dragExited(event)
        } else target?.dragMoved(event)

        child = target
    }

    fun dragDropped(event: DragInfo) {
        child?.dragDropped(event)
    }

    override fun traverseKey(): Any = DragAndDropTraversalKey
    override fun onDetach() {
        child = null
    }
}
