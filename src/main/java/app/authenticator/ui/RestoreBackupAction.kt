/*
 * Runs a backup import behind the unlock and busy checks and returns its error text; success also
 * forgets the chosen file.
 */
package app.authenticator.ui

import android.net.Uri

class RestoreBackupAction(
    private val viewModel: MainViewModel,
    private val uri: Uri,
) {
    /**
     * A null result also clears restoreUri; any result is returned unchanged.
     */
    suspend operator fun invoke(password: String): String? {
        val result = viewModel.runUnlocked {
            // Reads and decrypts the file, then shows the restore-mode preview.
            ImportBackupAction(viewModel, uri, password)()
        }
        // On an error the uri stays set, so the same file remains chosen.
        if (result == null) viewModel.restoreUri.value = null
        return result
    }
}
