package app.authenticator.ui

import app.otp2.OtpAccount
import ru.melvadex.authenticator.data.SyncStatus

/**
 * Immutable snapshot; any change replaces the whole value.
 */
data class MainUiState(
	val accounts: List<OtpAccount>,
	val problems: List<ImportProblem>,
	val query: String,
	val sync: SyncStatus,
	val loading: Boolean,
)
