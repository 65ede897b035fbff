package app.authenticator.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Modifier
import app.otp2.OtpAccount

/**
 * Keys share one list, so problem ids and account ids must never collide.
 */
class AccountListContent(
    private val state: MainUiState,
    private val onAction: () -> Unit,
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit,
    private val onCopy: (String) -> Unit,
    private val onShare: (OtpAccount) -> Unit,
    private val onOpen: (OtpAccount) -> Unit,
    private val onMove: (OtpAccount) -> Unit,
    private val onSelect: (OtpAccount) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazy: LazyListScope) {
        val accounts = state.accounts
        // The sync card is always the first item, even while loading or empty.
        lazy.item { SyncStatusCardContent(state, onAction) }
        lazy.items(state.problems, key = { it.id }) { problem ->
            AccountProblemContent(problem, onEdit, onDelete)
        }
        // The spinner replaces the empty state. Account rows still follow it while loading.
        if (state.loading) {
            lazy.item { CircularProgressIndicator() }
        } else if (accounts.isEmpty() && state.problems.isEmpty()) {
            // The empty state shows only when there are no accounts and no problems.
            lazy.item { EmptyStateContent(state) }
        }
        lazy.items(accounts, key = { it.account.id }) { row ->
            AccountItemsContent(row, onCopy, onShare, onOpen, onMove, onSelect)
        }
        // A trailing spacer keeps the last row clear of the navigation bar.
        lazy.item { Spacer(modifier = Modifier.navigationBarsPadding()) }
    }
}
