package app.authenticator.ui

import android.net.Uri

class UriSyncAction(
    private val service: BackupViewModel,
    private val uri: Uri,
) {
    /**
     * A null result also clears resultState; any result is returned unchanged.
     */
    suspend operator fun invoke(password: String): String? {
        val result = service.runImport {
            // Reads and decrypts the file, then shows the restore-mode preview.
            ImportBackupAction(service, uri, password)()
        }
        if (result == null) service.resultState.value = null
        return result
    }
}
