/*
 * Fills the main account list as a LazyListScope builder. The order is a sync status card, one
 * item per problem, then a spinner or an empty-state message, then the account rows, and last a
 * spacer for the navigation bar. Callbacks are passed straight through to the item contents.
 */
package app.authenticator.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Modifier
import app.otp2.OtpAccount

class AccountListContent(
    private val state: MainUiState,
    private val onSync: () -> Unit,
    private val onRetry: () -> Unit,
    private val onRestore: () -> Unit,
    private val onCopy: (String) -> Unit,
    private val onNextCode: (OtpAccount) -> Unit,
    private val onDelete: (OtpAccount) -> Unit,
    private val onEdit: (OtpAccount) -> Unit,
    private val onShowQr: (OtpAccount) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val accounts = state.accounts
        scope.item { SyncStatusCardContent(state, onSync) }
        scope.items(state.problems, key = { it.id }) { problem ->
            AccountProblemContent(problem, onRetry, onRestore)
        }
        // The empty state appears only when not loading and there are neither accounts nor
        // problems; account rows are still added while loading.
        if (state.loading) {
            scope.item { CircularProgressIndicator() }
        } else if (accounts.isEmpty() && state.problems.isEmpty()) {
            scope.item { EmptyStateContent(state) }
        }
        // Items are keyed by account and problem ids, so ids must be unique within each list.
        scope.items(accounts, key = { it.account.id }) { row ->
            AccountItemsContent(row, onCopy, onNextCode, onDelete, onEdit, onShowQr)
        }
        scope.item { Spacer(modifier = Modifier.navigationBarsPadding()) }
    }
}
