/*
 * Two suspend extension helpers and a shared mutable field. dispatchFinal keeps awaiting while the
 * latest changes list has any entry flagged. runInScope repeats block until the calling coroutine
 * is no longer active.
 */
package app.otp

import kotlinx.coroutines.isActive
import androidx.compose.ui.graphics.vector.ImageVector
import r0.A_2
import r0.C_2
import r0.j_2
import kotlin.coroutines.coroutineContext

/**
 * Exposed as a plain static field and shared by all callers.
 */
@JvmField
var sharedState: ImageVector? = null

/** Awaits events in the final pass for as long as any pointer of the latest event is pressed. */
suspend fun A_2.dispatchFinal() {
    var changes = i.w.a
    // If no change in the first event is flagged, this returns without awaiting anything.
    while (changes.any { it.d }) {
        changes = b(j_2.Final).a
    }
}

suspend fun C_2.runInScope(block: suspend A_2.() -> Unit) {
    // The caller's context is captured so the loop stops when the caller is cancelled.
    val context = coroutineContext
    A0 {
        while (context.isActive) {
            block()
        }
    }
}
