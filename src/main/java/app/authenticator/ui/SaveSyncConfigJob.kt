/*
 * Wraps a sync-config save so that a successful run also clears the shown error.
 */
package app.authenticator.ui

import androidx.compose.runtime.MutableState
import ru.melvadex.authenticator.data.SyncConfig

private class SaveSyncConfigJob(
    private val viewModel: MainViewModel,
    private val errorText: MutableState<String?>,
) {
    /**
     * Runs ConfigSyncAction through runUnlocked; a null result clears errorText, and other results
     * leave it unchanged.
     */
    suspend operator fun invoke(config: SyncConfig): String? = viewModel.runUnlocked { ConfigSyncAction(it, config)() }.also { result ->
        if (result == null) errorText.value = null
    }
}
