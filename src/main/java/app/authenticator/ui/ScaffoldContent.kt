package app.authenticator.ui

import app.authenticator.ui.MainUiState as AccountListState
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
 * Holds the shared screen state; reading uiState.value inside invoke makes this content recompose
 * whenever the screen kind changes.
 */
class ScaffoldContent(
    private val viewModel: MainViewModel,
    private val onRefresh: (String) -> Unit,
    private val onBack: () -> Unit,
    private val onLoad: () -> Unit,
    private val expanded: Boolean,
    private val onSelect: (Boolean) -> Unit,
    private val uiState: MutableState<Screen>,
    private val searchState: MutableState<AccountListState>,
    private val queryState: MutableState<OtpAccount?>,
    private val syncState: MutableState<OtpAccount?>,
    private val retryState: MutableState<OtpAccount?>,
    private val enabledState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The padding is applied to the whole area so every screen below gets the same insets as
        // the caller.
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            when (uiState.value) {
                Screen.CODES -> {
                    CodesScreen(
                        searchState.value,
                        viewModel::setQuery,
                        onRefresh,
                        viewModel::consumeHotp,
                        { queryState.value = it },
                        { syncState.value = it },
                        { retryState.value = it },
                        viewModel::startSync,
                        viewModel::retryRead,
                        onBack
                    )
                }
                Screen.TRANSFER -> {
                    // The first and third callbacks only ever set their flags to true; nothing on
                    // this screen sets them back to false.
                    TransferScreen(
                        { enabledState.value = true },
                        onLoad,
                        { loadingState.value = true },
                        onBack
                    )
                }
                Screen.HOW_IT_WORKS -> {
                    HowItWorksScreen()
                }
                Screen.SETTINGS -> {
                    SettingsScreen(expanded, onSelect)
                }
                Screen.HELP -> {
                    HelpScreen()
                }
                else -> {
                    // A successful add returns to the list.
                    OtpFieldsEditor(
                        viewModel.manualForm,
                        errorState.value,
                        ImportStartLambda(viewModel, uiState)
                    )
                }
            }
        }
    }
}
