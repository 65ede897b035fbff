// Stand-in for Compose's DelegatingNode: delegate is the first node of its delegate chain.
package app.nodes

import app.modifier.UiNode

open class DelegatingUiNode : UiNode() {
    @JvmField var delegate: UiNode? = null
}
