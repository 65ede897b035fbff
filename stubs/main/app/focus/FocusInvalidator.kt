// Stand-in for Compose's FocusInvalidationManager: the node sets queued for invalidation and the onInvalidated callback.
package app.focus

class FocusInvalidator(@JvmField val onInvalidated: () -> Unit) {
    @JvmField val propertiesNodes = NodeSet()
    @JvmField val targetNodes = NodeSet()
    @JvmField val eventNodes = NodeSet()
    @JvmField val invalidatedTargets = NodeSet()
}
