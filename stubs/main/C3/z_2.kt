// Adapter: kotlinx.coroutines' CoroutineScope(context) and launch under the shrunk names QAuthenticatorApplication
// calls (`t(scope, null, 0, block, 3)`: no extra context, the default start).
package C3

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("UNUSED_PARAMETER")
object z_2 {
    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun t(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}
