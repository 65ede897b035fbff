/*
 * Reads the sync config on the IO dispatcher and stores it in the given Compose state, which keeps
 * its previous value until the read returns.
 */
package app.authenticator.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvadex.authenticator.data.SyncConfig

class ConfigLoader(
    private val viewModel: MainViewModel,
    private val target: MutableState<SyncConfig?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val next = withContext(Dispatchers.IO) { loadSyncConfig(viewModel) }
        target.value = next
    }
}
