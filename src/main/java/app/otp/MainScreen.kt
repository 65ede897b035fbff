/*
 * Top-level Compose host. It collects the view model's UI, preview, busy and restore flows, owns
 * the screen choice and every dialog flag, and passes them into MainScaffold inside a modal
 * drawer. Screens open a dialog by writing one of those states. The matching block after the
 * drawer then composes the dialog, sends the result to the view model and clears the state. View
 * model messages are shown through one snackbar host.
 */
package app.otp

import app.authenticator.ui.AppDrawerSheet
import app.authenticator.ui.MainViewModel
import app.authenticator.ui.Screen
import app.otp2.OtpAccount
import androidx.activity.compose.BackHandler
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.coroutines.launch
import ru.melvadex.authenticator.data.SyncConfig

/**
 * Hosts the drawer, the current screen and every dialog; dialog state lives here so any screen in
 * the drawer can open them.
 */
@Composable
fun MainScreen(
    viewModel: MainViewModel,
    onScan: () -> Unit,
    onCopy: (String) -> Unit,
    privacy: Boolean,
    onPrivacyChange: (Boolean) -> Unit,
    onCreateBackup: () -> Unit,
    onOpenBackup: () -> Unit
) {
    // Each collected flow recomposes MainScreen when it emits. loading disables dialog buttons,
    // and restoreUri drives the restore prompt.
    val ui by viewModel.uiState.collectAsState()
    val preview by viewModel.pendingImportState.collectAsState()
    val loading by viewModel.busy.collectAsState()
    val restoreUri by viewModel.restoreUri.collectAsState()
    // Remembered so the same host survives recomposition. It is handed to MainScaffold and fed by
    // the event collector below.
    val snack = remember { SnackbarHostState() }
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // Only the selected screen is saveable, so it survives recreation; the dialog and menu
    // flags below reset to closed.
    val screen = rememberSaveable { mutableStateOf(Screen.CODES) }
    val fabExpanded = remember { mutableStateOf(false) }
    // Each of these holds the subject of one dialog, where null or false means closed.
    // MainScaffold receives them so its screens can open a dialog.
    val syncConfig = remember { mutableStateOf<SyncConfig?>(null) }
    val accountToEdit = remember { mutableStateOf<OtpAccount?>(null) }
    val accountToDelete = remember { mutableStateOf<OtpAccount?>(null) }
    val accountToShowQr = remember { mutableStateOf<OtpAccount?>(null) }
    val showAccountPicker = remember { mutableStateOf(false) }
    val showBackupPassword = remember { mutableStateOf(false) }

    // Keyed on Unit, so collection starts once. showSnackbar suspends until the snackbar goes
    // away, so messages are shown one at a time, in order.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { message ->
            snack.showSnackbar(message)
        }
    }

    // Enabled only while something can be undone. The lambda undoes one thing per call, in this
    // order: close the drawer, then collapse the add menu, then return to the codes screen.
    BackHandler(drawerState.isOpen || screen.value != Screen.CODES || fabExpanded.value) {
        when {
            // Closing the drawer animates and suspends, so it runs in the remembered scope instead
            // of inside the handler.
            drawerState.isOpen -> scope.launch { drawerState.close() }
            fabExpanded.value -> fabExpanded.value = false
            else -> screen.value = Screen.CODES
        }
    }

    // The drawer sheet and the scaffold share the same screen, scope and drawerState.
    ModalNavigationDrawer(
        drawerContent = {
            AppDrawerSheet(screen, scope, drawerState)
        },
        drawerState = drawerState
    ) {
        MainScaffold(
            screen = screen,
            scope = scope,
            drawerState = drawerState,
            viewModel = viewModel,
            syncConfig = syncConfig,
            snack = snack,
            onScan = onScan,
            fabExpanded = fabExpanded,
            onCopy = onCopy,
            onOpenBackup = onOpenBackup,
            privacy = privacy,
            onPrivacyChange = onPrivacyChange,
            ui = ui,
            accountToEdit = accountToEdit,
            accountToShowQr = accountToShowQr,
            accountToDelete = accountToDelete,
            showAccountPicker = showAccountPicker,
            showBackupPassword = showBackupPassword,
            loading = loading,
        )
    }

    // Dialogs are composed after the drawer so they draw above it, and each shows while its state
    // is non-null or true.
    syncConfig.value?.let { config ->
        SyncConfigDialog(
            config = config,
            loading = loading,
            onDismiss = { syncConfig.value = null },
            onSave = {
                viewModel.saveSyncConfig(it)
                syncConfig.value = null
            }
        )
    }

    // The account captured here is the one opened for editing, even if the list has changed since.
    accountToEdit.value?.let { account ->
        EditAccountDialog(
            account,
            loading,
            { accountToEdit.value = null }
        ) { issuer, name ->
            viewModel.renameAccount(account, issuer, name)
            // Cleared right after the request is made, without waiting for the result.
            accountToEdit.value = null
        }
    }

    // Confirming passes the same captured account to removeAccount.
    accountToDelete.value?.let { account ->
        DeleteAccountDialog(
            account,
            { accountToDelete.value = null }
        ) {
            // Removal is requested and the dialog closes in the same click, so delete cannot be
            // confirmed twice.
            viewModel.removeAccount(account)
            accountToDelete.value = null
        }
    }

    // Can be opened by MainScaffold or by the picker below. Closing clears the account.
    accountToShowQr.value?.let { account ->
        AccountQrDialog(account) { accountToShowQr.value = null }
    }

    if (showAccountPicker.value) {
        // Built from the current UI items on each recomposition, so the list follows changes to
        // the accounts.
        val accounts = ui.accounts.map { it.account }
        AccountPickerDialog(
            accounts,
            { showAccountPicker.value = false }
        ) { account ->
            showAccountPicker.value = false
            // Closing the picker first means only the QR code dialog stays open for the chosen
            // account.
            accountToShowQr.value = account
        }
    }

    // Shows while the view model holds a pending preview. Both buttons go straight to the view
    // model, and nothing here clears the preview.
    preview?.let { importPreview ->
        ImportPreviewDialog(
            importPreview,
            loading,
            viewModel::dismissPreview,
            viewModel::confirmImport
        )
    }

    // Passing false selects the create-backup rules: at least 12 characters, entered twice.
    if (showBackupPassword.value) {
        BackupPasswordDialog(
            false,
            loading,
            { showBackupPassword.value = false }
        ) { password ->
            viewModel.prepareBackup(password)
            // The password goes to prepareBackup before onCreateBackup runs, so the backup is
            // prepared before creation starts.
            showBackupPassword.value = false
            onCreateBackup()
        }
    }

    // This dialog stays open until the pending URI is cleared; confirming starts a restore but
    // does not clear the URI here.
    restoreUri?.let { uri ->
        BackupPasswordDialog(
            true,
            loading,
            { viewModel.restoreUri.value = null }
        ) { password ->
            viewModel.restoreBackup(uri, password)
        }
    }
}
