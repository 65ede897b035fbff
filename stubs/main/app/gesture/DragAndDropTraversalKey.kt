// Stand-in for Compose's drag-and-drop traversal key object.
package app.gesture

object DragAndDropTraversalKey
