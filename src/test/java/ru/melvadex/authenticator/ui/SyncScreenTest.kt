/*
 * Tests the sync settings screen against a WebDAV server object that is started in each test and
 * closed after it. fill opens the settings from the top bar, enters the URL, login, password and
 * encryption password, turns sync on and saves. Saving validates and stores the settings,
 * schedules background work and runs a sync. The uploaded vault is then read from the server and
 * decrypted with the encryption password to check its contents.
 */
package ru.melvadex.authenticator.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.work.WorkManager
import app.otp2.OtpAccount
import app.sync.BackupCodec
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.melvadex.authenticator.app
import ru.melvadex.authenticator.awaitText
import ru.melvadex.authenticator.launchApp
import webdav.WebDavStandIn

@RunWith(RobolectricTestRunner::class)
class SyncScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = WebDavStandIn("alice", "app-password")
    /**
     * The server path where the tests expect the encrypted vault to be uploaded.
     */
    private val vault = "/remote.php/dav/files/alice/.qauthenticator/vault.json"

    @After
    fun stop() = server.close()

    private fun fill(url: String) {
        compose.onNodeWithContentDescription("Настройки MelvaDex").performClick()
        compose.awaitText("Sync settings")
        // The value typed into the field labelled "Хост" is the one later saved as the username.
        for ((label, value) in listOf("URL" to url, "Хост" to "alice", "Пароль" to "app-password", "Пароль шифрования" to "vault-password-123")) {
            compose.onNode(hasText(label) and hasSetTextAction()).performScrollTo().performTextInput(value)
        }
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("Save").performClick()
    }

    @Test
    fun settingsAreValidatedSavedScheduledAndSynced() {
        val url = server.start()
        launchApp().use {
            compose.awaitText("Поиск аккаунта")
            // A plain http URL is refused with the fill-in-settings message, and the clock advance
            // clears that message before the valid attempt.
            fill(url.replace("https://", "http://"))
            compose.awaitText("Заполните настройки синхронизации")
            compose.mainClock.advanceTimeBy(10_000)

            fill(url)
            compose.awaitText("Синхронизация завершена")
            val saved = app().container.value.syncSettings.load()
            assertEquals(listOf(url, "alice", true), listOf(saved.serverUrl, saved.username, saved.enabled))
            // Exactly one work entry under the unique sync name shows the job was scheduled once,
            // even though settings were submitted twice.
            assertEquals(1, WorkManager.getInstance(app()).getWorkInfosForUniqueWork("melvadex-vault-sync").get().size)
            // With no accounts yet, the first sync uploads an encrypted empty list.
            assertEquals(emptyList<OtpAccount>(), BackupCodec.decrypt(server.read(vault)!!, "vault-password-123"))
        }
    }

    @Test
    fun syncNowUploadsAndReportsErrors() {
        val url = server.start()
        launchApp().use {
            compose.awaitText("Поиск аккаунта")
            fill(url)
            compose.awaitText("Синхронизация завершена")
            compose.mainClock.advanceTimeBy(10_000)
            // An account added after the first sync reaches the server only with the manual sync.
            runBlocking { app().container.value.accountRepository.importAccounts(listOf(OtpAccount("a", "Bank", "alice", "k".toByteArray()))) }

            compose.onNodeWithText("Синхронизировать").performClick()
            compose.awaitText("Синхронизация завершена")
            assertEquals(listOf("alice"), BackupCodec.decrypt(server.read(vault)!!, "vault-password-123").map { it.accountName })
            compose.mainClock.advanceTimeBy(10_000)

            // Adding 503 to the server's failures makes the next sync fail at directory creation,
            // and the app reports it with the HTTP status.
            server.failures += 503
            compose.onNodeWithText("Синхронизировать").performClick()
            compose.awaitText("Не удалось создать каталог синхронизации: HTTP 503")
        }
    }
}
