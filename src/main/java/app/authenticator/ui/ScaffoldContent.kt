/*
 * Picks the body shown under the scaffold from the current screen value and wires each screen to
 * the view model and to shared state holders. The edit, QR, delete, account-picker and
 * backup-password lambdas only store an account or raise a flag in those holders; acting on them
 * happens wherever those states are read. Any screen kind not matched by name falls through to the
 * manual entry form, which also gets the busy flag.
 */
package app.authenticator.ui

import app.otp.OtpFieldsEditor
import app.otp.HelpScreen
import app.otp.HowItWorksScreen
import app.otp.TransferScreen
import app.otp.CodesScreen
import app.otp.SettingsScreen
import app.otp2.OtpAccount
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Holds the shared screen state; reading screen.value inside invoke makes this content recompose
 * whenever the screen kind changes.
 */
class ScaffoldContent(
    private val viewModel: MainViewModel,
    private val onCopy: (String) -> Unit,
    private val onOpenBackup: () -> Unit,
    private val onScan: () -> Unit,
    private val privacyLock: Boolean,
    private val onPrivacyChange: (Boolean) -> Unit,
    private val screen: MutableState<Screen>,
    private val listState: MutableState<MainUiState>,
    private val accountToEdit: MutableState<OtpAccount?>,
    private val accountToShowQr: MutableState<OtpAccount?>,
    private val accountToDelete: MutableState<OtpAccount?>,
    private val showAccountPicker: MutableState<Boolean>,
    private val showBackupPassword: MutableState<Boolean>,
    private val busy: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The scaffold's inner padding is applied here so the content is not drawn under its bars.
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            when (screen.value) {
                Screen.CODES -> {
                    // The arguments are positional, so their order must match CodesScreen's
                    // parameters. Swapping two lambdas of the same type would still compile but
                    // would wire up the wrong actions.
                    CodesScreen(
                        listState.value,
                        viewModel::setQuery,
                        onCopy,
                        viewModel::consumeHotp,
                        { accountToEdit.value = it },
                        { accountToShowQr.value = it },
                        { accountToDelete.value = it },
                        viewModel::startSync,
                        viewModel::retryRead,
                        onOpenBackup
                    )
                }
                Screen.TRANSFER -> {
                    // Only the picker and password flags are set here; scanning and opening a
                    // backup go through the caller's callbacks.
                    TransferScreen(
                        { showAccountPicker.value = true },
                        onScan,
                        { showBackupPassword.value = true },
                        onOpenBackup
                    )
                }
                Screen.HOW_IT_WORKS -> {
                    HowItWorksScreen()
                }
                // privacyLock is fixed when this object is built, so the switch shows a new value
                // only after a new ScaffoldContent is created with it.
                Screen.SETTINGS -> {
                    SettingsScreen(privacyLock, onPrivacyChange)
                }
                Screen.HELP -> {
                    HelpScreen()
                }
                else -> {
                    // A successful add returns to the list.
                    OtpFieldsEditor(
                        viewModel.manualForm,
                        busy.value,
                        AddManualAccountLambda(viewModel, screen)
                    )
                }
            }
        }
    }
}
