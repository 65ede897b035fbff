/*
 * Snapshot of the main screen's state: account rows, reported problems, search query, sync status
 * and a loading flag.
 */
package app.authenticator.ui

import app.otp2.OtpAccount
import ru.melvadex.authenticator.data.SyncStatus
import ru.melvadex.authenticator.data.AccountProblem

data class MainUiState(
	val accounts: List<AccountRow>,
	val problems: List<AccountProblem>,
	val query: String,
	val sync: SyncStatus,
	val loading: Boolean,
)
