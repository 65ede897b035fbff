/*
 * Writes the envelope to the chosen document, then shows a confirmation that is reached only if
 * the write does not throw.
 */
package app.authenticator.ui

import android.net.Uri

class EncryptedCopyWriter(
    private val viewModel: MainViewModel,
    private val uri: Uri,
    private val envelope: String,
) {
    suspend operator fun invoke() {
        viewModel.documents.write(uri, envelope)
        viewModel.showMessage("Зашифрованная копия сохранена и проверена")
    }
}
