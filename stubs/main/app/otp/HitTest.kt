// Stand-in for Compose's drag-and-drop hit test of a node against a point (compile-only; no layout, so never a hit).
package app.otp

object HitTest {
    fun contains(node: Any, point: Long): Boolean = false
}
