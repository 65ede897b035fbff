// Stand-in for Compose's DragAndDropTarget marker (compile-only).
package tree

interface DragTarget
