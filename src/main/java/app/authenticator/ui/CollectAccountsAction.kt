package app.authenticator.ui

import androidx.compose.material3.SnackbarHostState

class CollectAccountsAction(
    private val repository: BackupViewModel,
    private val target: SnackbarHostState,
) {
    /**
     * Suspends for as long as eventFlow emits, handing each event to target.collectTo.
     */
    suspend operator fun invoke() = repository.eventFlow.collect { target.showSnackbar(it) }
}
