/*
 * Two composables between the host and the screen content. CodesScreen stacks a single-line search
 * field over a lazy list whose items and callbacks come from AccountListContent. MainScaffold
 * wraps the host's plain values in states and passes everything to MainScaffoldContent. It then
 * runs the composable that slot returns.
 */
package app.otp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.authenticator.ui.AccountActions
import app.authenticator.ui.slot
import app.authenticator.ui.AccountListContent
import app.authenticator.ui.MainScaffoldContent
import app.authenticator.ui.MainViewModel
import app.authenticator.ui.MainUiState
import app.authenticator.ui.Screen
import app.otp2.OtpAccount
import kotlinx.coroutines.CoroutineScope
import ru.melvadex.authenticator.data.SyncConfig

/** The codes screen: the search field over the list (sync card, unreadable accounts, code rows). */
@Composable
fun CodesScreen(
    state: MainUiState,
    onQuery: (String) -> Unit,
    onCopy: (String) -> Unit,
    onNextCode: (OtpAccount) -> Unit,
    onEdit: (OtpAccount) -> Unit,
    onShowQr: (OtpAccount) -> Unit,
    onDelete: (OtpAccount) -> Unit,
    onSync: () -> Unit,
    onRetry: () -> Unit,
    onRestore: () -> Unit,
) {
    // The search field keeps its natural height at the top, and the list fills the rest of the
    // column.
    Column(Modifier.fillMaxSize()) {
        // The field is controlled: it shows state.query, so typed text appears only after onQuery
        // produces a new state with that query.
        TextField(
            value = state.query,
            onValueChange = onQuery,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            label = slot(AccountActions.searchAccountLabel),
            leadingIcon = slot(AccountActions.searchIcon),
            singleLine = true,
        )
        // The problem card's two buttons read the store again and open a backup to restore from.
        LazyColumn(
            Modifier.fillMaxSize(),
            content = AccountListContent(state, onSync, onRetry, onRestore, onCopy, onNextCode, onDelete, onEdit, onShowQr),
        )
    }
}

/** The drawer's content: the scaffold of the current screen (the Java MainScaffoldContent), given the host's state. */
@Composable
fun MainScaffold(
    screen: MutableState<Screen>,
    scope: CoroutineScope,
    drawerState: DrawerState,
    viewModel: MainViewModel,
    syncConfig: MutableState<SyncConfig?>,
    snack: SnackbarHostState,
    onScan: () -> Unit,
    fabExpanded: MutableState<Boolean>,
    onCopy: (String) -> Unit,
    onOpenBackup: () -> Unit,
    privacy: Boolean,
    onPrivacyChange: (Boolean) -> Unit,
    ui: MainUiState,
    accountToEdit: MutableState<OtpAccount?>,
    accountToShowQr: MutableState<OtpAccount?>,
    accountToDelete: MutableState<OtpAccount?>,
    showAccountPicker: MutableState<Boolean>,
    showBackupPassword: MutableState<Boolean>,
    loading: Boolean,
) {
    // The scaffold reads the list state and the busy flag as states.
    val uiState = remember { mutableStateOf(ui) }.apply { value = ui }
    // remember keeps one state object per call site, and apply writes the newest parameter into it
    // on every recomposition. MainScaffoldContent therefore holds stable references whose values
    // follow ui and loading.
    val loadingState = remember { mutableStateOf(loading) }.apply { value = loading }
    // All nineteen values are passed positionally in MainScaffoldContent's order. slot's result is
    // invoked at once, so the scaffold composes as part of this function.
    slot(
        MainScaffoldContent(
            screen, scope, drawerState, viewModel, syncConfig, snack, onScan, fabExpanded, onCopy, onOpenBackup,
            privacy, onPrivacyChange, uiState, accountToEdit, accountToShowQr, accountToDelete, showAccountPicker, showBackupPassword, loadingState,
        ),
    )()
}
