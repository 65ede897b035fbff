/*
 * Reads the backup at uri through the view model, parses it with the password on
 * Dispatchers.Default, then opens an import preview with merging on.
 */
package app.authenticator.ui

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportBackupAction(
    private val viewModel: MainViewModel,
    private val uri: Uri,
    private val password: String,
) {
    suspend operator fun invoke() {
        val content = viewModel.documents.read(uri)
        val accounts = withContext(Dispatchers.Default) { parseBackup(content, password) }
        viewModel.showImportPreview(accounts, merge = true)
    }
}
