// Stand-in for Compose's PointerEventPass (compile-only).
package r0

/**
 * Lacks Initial and Main.
 */
enum class j_2 { Final }
