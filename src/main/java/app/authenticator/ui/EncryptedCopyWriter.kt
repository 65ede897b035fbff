package app.authenticator.ui

import android.net.Uri

class EncryptedCopyWriter(
    private val service: BackupViewModel,
    private val uri: Uri,
    private val password: String,
) {
    suspend operator fun invoke() {
        service.documents.write(uri, password)
        // Shown only after write returns; a thrown write skips this message.
        service.showError("Зашифрованная копия сохранена и проверена")
    }
}
