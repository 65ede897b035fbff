/*
 * Runs as a suspending function that takes a scope, so it can be passed straight to a coroutine
 * builder as its body. It does not use the scope it is given.
 */
package startup

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import ru.melvadex.authenticator.QAuthenticatorApplication

/**
 * The startup coroutine: builds the container off the main thread and schedules the periodic sync.
 * A failure is logged, not thrown; the container is built again on first use.
 */
class StartupTask(
    private val application: QAuthenticatorApplication,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Reading container.value builds the container if needed, so a throw from that build
            // or from scheduling lands in the log branch below.
            application.container.value.syncScheduler.schedulePeriodicSync()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled scope still stops; the Exception branch
            // would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            // initWorkManager in the tests waits for exactly this tag and message.
            Log.w("QAuthenticator", "Startup failed", e)
        }
    }
}
