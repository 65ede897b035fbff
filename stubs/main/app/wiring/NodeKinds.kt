// Stand-in for the smart cast Kotlin 2 does not make on ActionReference's `var branch: UiNode? = ... as UiNode`: reads childKinds through the nullable type (0 for null).
package app.wiring

import app.modifier.UiNode

internal val UiNode?.childKinds: Int get() = this?.childKinds ?: 0
