/*
 * Starts the backup encryption behind the unlock and busy checks. On success it resets the dialog
 * state and calls onDone.
 */
package app.authenticator.ui

import androidx.compose.runtime.MutableState

class PrepareBackupAction(
    private val viewModel: MainViewModel,
    private val onDone: () -> Unit,
    private val state: MutableState<Boolean>,
) {
    /**
     * Success means only that the encryption has started; errors from it appear later, in
     * writeBackup.
     */
    suspend operator fun invoke(password: String): String? =
        viewModel.runUnlocked { prepareBackup(viewModel, password) }
            .also {
                // Only a null result resets state and calls onDone; the result is returned
                // unchanged.
                if (it == null) {
                    state.value = false
                    onDone()
                }
            }
}
