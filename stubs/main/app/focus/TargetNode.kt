// Stand-in for Compose's FocusTargetNode (compile-only): its state stays Inactive.
package app.focus

import app.modifier.UiNode

open class TargetNode : UiNode() {
    fun currentState(): FocusStateValue = FocusStateValue.Inactive

    fun refreshState() {}
}
