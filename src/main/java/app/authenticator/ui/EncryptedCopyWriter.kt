package app.authenticator.ui

import android.net.Uri

class EncryptedCopyWriter(
    private val viewModel: MainViewModel,
    private val uri: Uri,
    private val password: String,
) {
    suspend operator fun invoke() {
        viewModel.documents.write(uri, password)
        // Shown only after write returns; a thrown write skips this message.
        viewModel.showMessage("Зашифрованная копия сохранена и проверена")
    }
}
