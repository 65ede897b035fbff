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
            // getOrThrow turns a failed import Result into an exception inside runImport.
            service.repository.importEncrypted(service.documents.read(uri), password).getOrThrow()
        }
        if (result == null) service.resultState.set(null)
        return result
    }
}
