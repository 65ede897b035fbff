package app.authenticator.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

class TopBarActions(
    val onBack: CoroutineScope,
    val viewModel: MainViewModel,
    val stateHolder: MutableState<Screen>,
    val uiStateHolder: MutableState<AddAccountForm>,
) {
    @Composable
    fun invoke(scope: RowScope) {
        // The action button only appears in CODES mode; other modes show no top-bar actions.
        if (stateHolder.value == Screen.CODES) {
            // Keyed on onBack and viewModel only, so a new uiStateHolder keeps the remembered
            // action.
            val onClick = remember(onBack, viewModel) {
                AccountEventAction(onBack, viewModel, uiStateHolder, 3)
            }
            IconButton(onClick = onClick, content = TopBarIcons.actionIcon)
        }
    }
}
