package app.authenticator.ui

import androidx.compose.material3.SnackbarHostState

class CollectAccountsAction(
    private val viewModel: MainViewModel,
    private val target: SnackbarHostState,
) {
    /**
     * Suspends for as long as eventFlow emits, handing each event to target.collectTo.
     */
    suspend operator fun invoke() = viewModel.eventFlow.collect { target.showSnackbar(it) }
}
