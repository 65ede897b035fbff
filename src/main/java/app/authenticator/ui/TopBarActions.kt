/*
 * Adds a sync-settings icon button to a top bar row, shown only on the CODES screen. Its click
 * handler is an AccountEventAction built from scope, viewModel, syncConfig and 3, and it is
 * remembered so that recompositions reuse it.
 */
package app.authenticator.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import ru.melvadex.authenticator.data.SyncConfig

class TopBarActions(
    val scope: CoroutineScope,
    val viewModel: MainViewModel,
    val screen: MutableState<Screen>,
    val syncConfig: MutableState<SyncConfig?>,
) {
    @Composable
    fun invoke(rowScope: RowScope) {
        // Any other screen adds nothing to the row.
        if (screen.value == Screen.CODES) {
            // Keyed on scope and viewModel only, so a new syncConfig keeps the remembered
            // action.
            val onClick = remember(scope, viewModel) {
                AccountEventAction(scope, viewModel, syncConfig, 3)
            }
            IconButton(onClick = onClick, content = TopBarIcons.syncSettingsIcon)
        }
    }
}
