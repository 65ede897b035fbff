// Stand-in for Compose's internal focus-owner callback holder (compile-only): f is the root focus target, c the action run when it is Inactive.
package androidx.compose.ui.focus

import app.focus.TargetNode

class b_2(@JvmField val f: TargetNode, @JvmField val c: () -> Unit)
