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
    val ui by viewModel.uiState.collectAsState()
    val preview by viewModel.pendingImportState.collectAsState()
    val loading by viewModel.busy.collectAsState()
    val pendingUri by viewModel.restoreUri.collectAsState()
    val snack = remember { SnackbarHostState() }
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // Only the selected screen is saveable, so it survives recreation; the dialog and refresh
    // flags below reset to closed.
    val screen = rememberSaveable { mutableStateOf(Screen.CODES) }
    val syncRefreshing = remember { mutableStateOf(false) }
    val syncConfig = remember { mutableStateOf<SyncConfig?>(null) }
    val addAction = remember { mutableStateOf<OtpAccount?>(null) }
    val manualAction = remember { mutableStateOf<OtpAccount?>(null) }
    val recoveryAction = remember { mutableStateOf<OtpAccount?>(null) }
    val showAccountPicker = remember { mutableStateOf(false) }
    val showVault = remember { mutableStateOf(false) }

    // Keyed on Unit, so collection starts once. showSnackbar suspends until the snackbar goes
    // away, so messages are shown one at a time, in order.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { message ->
            snack.showSnackbar(message)
        }
    }

    // Enabled only while something can be undone. The lambda undoes one thing per call, in this
    // order: close the drawer, then clear the refresh flag, then return to the codes screen.
    BackHandler(drawerState.isOpen || screen.value != Screen.CODES || syncRefreshing.value) {
        when {
            drawerState.isOpen -> scope.launch { drawerState.close() }
            syncRefreshing.value -> syncRefreshing.value = false
            else -> screen.value = Screen.CODES
        }
    }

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
            syncRefreshing = syncRefreshing,
            onCopy = onCopy,
            onOpenBackup = onOpenBackup,
            privacy = privacy,
            onPrivacyChange = onPrivacyChange,
            ui = ui,
            addAction = addAction,
            recoveryAction = recoveryAction,
            manualAction = manualAction,
            showAccountPicker = showAccountPicker,
            showVault = showVault,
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

    addAction.value?.let { account ->
        EditAccountDialog(
            account,
            loading,
            { addAction.value = null }
        ) { pwd, name ->
            viewModel.renameAccount(account, pwd, name)
            // Cleared right after the request is made, without waiting for the result.
            addAction.value = null
        }
    }

    manualAction.value?.let { account ->
        DeleteAccountDialog(
            account,
            { manualAction.value = null }
        ) {
            viewModel.removeAccount(account)
            manualAction.value = null
        }
    }

    recoveryAction.value?.let { account ->
        AccountQrDialog(account) { recoveryAction.value = null }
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
            // Closing the picker first means only the recovery section stays open for the chosen
            // account.
            recoveryAction.value = account
        }
    }

    preview?.let { p ->
        ImportPreviewDialog(
            p,
            loading,
            viewModel::dismissPreview,
            viewModel::confirmImport
        )
    }

    if (showVault.value) {
        BackupPasswordDialog(
            false,
            loading,
            { showVault.value = false }
        ) { password ->
            viewModel.prepareBackup(password)
            // The password goes to prepareBackup before onCreateBackup runs, so the backup is
            // prepared before creation starts.
            showVault.value = false
            onCreateBackup()
        }
    }

    // This dialog stays open until the pending URI is cleared; confirming starts a restore but
    // does not clear the URI here.
    pendingUri?.let { uri ->
        BackupPasswordDialog(
            true,
            loading,
            { viewModel.restoreUri.value = null }
        ) { password ->
            viewModel.restoreBackup(uri, password)
        }
    }
}
