// Stand-in for Compose's focus-state helpers (compile-only): a combined state of Inactive targets is Inactive; no event nodes to notify.
package app.focus

object FocusStates {
    fun combinedState(node: EventNode): FocusStateValue = FocusStateValue.Inactive

    fun notifyEventNodes(target: TargetNode) {}
}
