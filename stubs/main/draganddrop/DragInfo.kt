// Stand-in for Compose's DragAndDropEvent: nativeEvent is the platform DragEvent.
package draganddrop

class DragInfo(val nativeEvent: Any?)
