package app.authenticator.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvadex.authenticator.data.SyncConfig

/**
 * Saves the config before any sync starts, so the sync never runs on unsaved settings.
 */
class ConfigSyncAction(
    private val viewModel: MainViewModel,
    private val config: SyncConfig,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { saveSyncConfig(viewModel, config) }
        // Runs only after the save returns, and only when the config is complete once its old
        // credential error is dropped, as the save itself checks it.
        if (config.copy(credentialError = null).isComplete) viewModel.startSync()
    }
}
