// Stand-in for Compose's FocusEventModifierNode: onStateChanged receives the new focus state.
package app.focus

interface EventNode {
    fun onStateChanged(state: FocusStateValue)
}
