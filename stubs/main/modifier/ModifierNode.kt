// Stand-in for Compose's Modifier.Node (compile-only): node is the node itself, isAttached its attach state.
package modifier

open class ModifierNode {
    val node: ModifierNode get() = this

    var isAttached: Boolean = false

    open fun onDetach() {}
}
