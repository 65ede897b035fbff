package app.authenticator.ui

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncRunner(
    private val service: BackupViewModel,
) {
    /**
     * Both success and failure are reported through showError.
     */
    suspend operator fun invoke() {
        try {
            val syncEngine = service.repository.syncEngine
            withContext(Dispatchers.IO) { syncEngine.run() }
            service.showError("Синхронизация завершена")
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failure: Exception) {
            // Falls back to a generic text when the exception has no message.
            service.showError(failure.message ?: "Ошибка синхронизации")
        }
    }
}
