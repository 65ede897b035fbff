/*
 * Reads and writes a backup as UTF-8 text through a ContentResolver on the IO dispatcher. Writing
 * encodes the text once and caps its size, then overwrites the document. It then reads the file
 * back and fails unless the bytes match.
 */
package ru.melvadex.authenticator.data

import android.content.ContentResolver
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Чтение и запись резервной копии в документ, выбранный системой. */
class BackupDocuments(private val resolver: ContentResolver) {
    suspend fun read(uri: Uri): String = withContext(Dispatchers.IO) {
        val stream = resolver.openInputStream(uri)
            ?: throw IllegalStateException("Не удалось открыть резервную копию")
        stream.use { input ->
            input.readBytes().toString(Charsets.UTF_8)
        }
    }

    suspend fun write(uri: Uri, envelope: String) = withContext(Dispatchers.IO) {
        val bytes = envelope.toByteArray(Charsets.UTF_8)
        // The limit applies to encoded bytes, so non-ASCII characters count several bytes each.
        require(bytes.size <= 10485760) { "Резервная копия слишком большая" }
        // Mode "wt" truncates the document, so a shorter backup leaves no old tail behind.
        val stream = resolver.openOutputStream(uri, "wt")
            ?: throw IllegalStateException("Не удалось сохранить резервную копию")
        stream.use { output ->
            output.write(bytes)
            output.flush()
        }
        // Перечитываем файл, чтобы убедиться, что записанное совпадает с исходным.
        val readBack = resolver.openInputStream(uri)?.use { it.readBytes() }
        // A stream that cannot be opened counts as a failed check, just like any byte mismatch.
        if (readBack == null || !bytes.contentEquals(readBack)) {
            throw IllegalStateException("Не удалось проверить сохранённый файл. Повторите экспорт.")
        }
    }
}
