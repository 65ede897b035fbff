/*
 * Covers encrypted backup and restore through the transfer screen. pickDocument plays the system
 * document picker by answering the activity's pending request with a file in the app's files
 * directory. That lets a backup written by the app be decrypted with BackupCodec afterwards, and a
 * file encrypted with BackupCodec be restored through the UI. Saving checks the password's length
 * and confirmation before it asks for a file. Restoring asks for the password after the file is
 * chosen and shows a preview before storing anything.
 */
package ru.melvadex.authenticator.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.otp2.OtpAccount
import app.sync.BackupCodec
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melvadex.authenticator.MainActivity
import ru.melvadex.authenticator.app
import ru.melvadex.authenticator.awaitText
import ru.melvadex.authenticator.initWorkManager
import ru.melvadex.authenticator.launchApp

@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The two accounts have distinct ids and secrets. The id "a" lets the backup test check that
     * one secret survives the round trip byte for byte.
     */
    private val accounts = listOf(
        OtpAccount("a", "Bank", "alice", "secret-a".toByteArray()),
        OtpAccount("b", "Mail", "bob", "secret-b".toByteArray()),
    )
    /**
     * Both tests use the same path. One has the app write it, and the other writes it with
     * BackupCodec before launch.
     */
    private val file = File(app().filesDir, "backup.json")

    private fun openTransfer() {
        compose.onNodeWithContentDescription("Открыть меню").performClick()
        compose.onNodeWithText("Перенос и резервные копии").performClick()
    }

    /** Plays the system document picker: answers the app's request with [file]. */
    private fun pickDocument(scenario: ActivityScenario<MainActivity>, action: String) {
        // Waiting for idle lets the click's request reach the shadow activity before it is read.
        compose.waitForIdle()
        scenario.onActivity { activity: MainActivity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(action, request.intent.action)
            // Replying RESULT_OK with a file URI completes the request the way a picker would, so
            // the app then reads or writes that file.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
    }

    @Test
    fun backupIsEncryptedWrittenAndReadBack() {
        initWorkManager()
        // The accounts are imported before launch so the list shows them and the backup has
        // something to write.
        runBlocking { app().container.value.accountRepository.importAccounts(accounts) }
        launchApp().use { scenario ->
            compose.awaitText("alice")
            openTransfer()
            compose.onNodeWithText("Сохранить резервную копию").performClick()
            // "short" falls below the 12-character minimum, and the next try fails the
            // confirmation match. Only the third try reaches the document picker.
            compose.onNode(hasText("Пароль") and hasSetTextAction()).performTextInput("short")
            compose.onNodeWithText("Продолжить").performClick()
            compose.awaitText("Пароль должен быть не короче 12 символов")
            compose.onNode(hasText("Пароль") and hasSetTextAction()).performTextReplacement("backup-password")
            compose.onNode(hasText("Повторите пароль") and hasSetTextAction()).performTextInput("backup-passw0rd")
            compose.onNodeWithText("Продолжить").performClick()
            compose.awaitText("Пароли не совпадают")
            compose.onNode(hasText("Повторите пароль") and hasSetTextAction()).performTextReplacement("backup-password")
            compose.onNodeWithText("Продолжить").performClick()
            pickDocument(scenario, Intent.ACTION_CREATE_DOCUMENT)
            compose.awaitText("Зашифрованная копия сохранена и проверена")
        }
        // Decrypting with the chosen password must return both accounts and the exact secret
        // bytes.
        val restored = BackupCodec.decrypt(file.readText(), "backup-password")
        assertEquals(setOf("alice", "bob"), restored.map { it.accountName }.toSet())
        assertEquals(listOf("secret-a"), restored.filter { it.id == "a" }.map { String(it.secret) })
    }

    @Test
    fun restoreAsksThePasswordThenPreviewsInRestoreMode() {
        // The file is written before launch so the picker can hand over a ready encrypted backup.
        file.writeText(BackupCodec.encrypt("backup-password", accounts))
        launchApp().use { scenario ->
            compose.awaitText("Поиск аккаунта")
            openTransfer()
            compose.onNodeWithText("Восстановить из файла").performClick()
            pickDocument(scenario, Intent.ACTION_OPEN_DOCUMENT)
            compose.awaitText("Введите пароль выбранного файла. Перед сохранением будет показан список аккаунтов.")
            compose.onNode(hasText("Пароль") and hasSetTextAction()).performTextInput("wrong-password")
            compose.onNodeWithText("Продолжить").performClick()
            compose.awaitText("Неверный пароль или файл повреждён")
            // Lets the error snackbar time out before the second password attempt.
            compose.mainClock.advanceTimeBy(10_000)
            compose.onNode(hasText("Пароль") and hasSetTextAction()).performTextReplacement("backup-password")
            compose.onNodeWithText("Продолжить").performClick()
            compose.awaitText("Восстановление из копии")
            compose.onNodeWithText("Аккаунтов: 2. Уже добавлены: 0.").assertExists()
            compose.onNodeWithText("Подтвердить импорт").performClick()
            compose.awaitText("Добавлено: 2. Дубликатов: 0. Восстановлено: 0.")
        }
        // Read after the scenario has closed, so it checks what was stored and not only what was
        // shown.
        val stored = runBlocking { app().container.value.accountRepository.allIncludingDeleted() }
        assertEquals(setOf("alice", "bob"), stored.map { it.accountName }.toSet())
    }
}
