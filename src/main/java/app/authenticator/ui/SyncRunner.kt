/*
 * Runs one sync pass on the IO dispatcher and reports the outcome as a message.
 */
package app.authenticator.ui

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncRunner(
    private val viewModel: MainViewModel,
) {
    /**
     * Both success and failure are reported through showMessage.
     */
    suspend operator fun invoke() {
        try {
            val syncEngine = viewModel.container.syncEngine
            withContext(Dispatchers.IO) { syncEngine.run() }
            viewModel.showMessage("Синхронизация завершена")
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failure: Exception) {
            // Other errors show their own message, or a generic text when that is null.
            viewModel.showMessage(failure.message ?: "Ошибка синхронизации")
        }
    }
}
