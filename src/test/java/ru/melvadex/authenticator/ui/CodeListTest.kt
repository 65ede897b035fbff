/*
 * Exercises the code list: generated codes, the TOTP countdown, HOTP counters, search, the per-row
 * menu actions, and the card shown for a row that cannot be decrypted. start puts accounts in the
 * repository before launch, so the first screen already shows them. Both fixtures share the same
 * secret, which makes their HOTP codes fixed values that the tests can compare. The TOTP code
 * depends on the clock and is checked only through its countdown. Row menus are opened by a
 * content description equal to the account name.
 */
package ru.melvadex.authenticator.ui

import android.content.ClipboardManager
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import app.keystore.KeystoreCipher
import app.otp2.OtpAccount
import app.otp2.OtpType
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melvadex.authenticator.app
import ru.melvadex.authenticator.awaitText
import ru.melvadex.authenticator.initWorkManager
import ru.melvadex.authenticator.launchApp
import ru.melvadex.authenticator.unlabelledButton
import ru.melvadex.authenticator.data.AccountEntity
import ru.melvadex.authenticator.data.AppDatabase
import ru.melvadex.authenticator.data.MIGRATION_1_2

@RunWith(RobolectricTestRunner::class)
class CodeListTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This account has no type argument and gets a countdown in the list, unlike the HOTP account
     * below.
     */
    private val totp = OtpAccount("t", "Bank", "alice@bank.test", "12345678901234567890".toByteArray())
    private val hotp = OtpAccount("h", "Mail", "bob", "12345678901234567890".toByteArray(), type = OtpType.HOTP)

    /**
     * Returns the activity scenario so callers can close it with use. With no accounts nothing is
     * imported, and the app starts empty.
     */
    private fun start(vararg accounts: OtpAccount) = run {
        initWorkManager()
        if (accounts.isNotEmpty()) runBlocking { app().container.value.accountRepository.importAccounts(accounts.toList()) }
        launchApp().also { compose.waitForIdle() }
    }

    private fun container() = app().container.value

    /**
     * Waiting for the text first makes sure the row is composed before its menu button is looked
     * up by the same name.
     */
    private fun openMenu(name: String) {
        compose.awaitText(name)
        compose.onNodeWithContentDescription(name).performClick()
    }

    @Test
    fun listShowsCodesCountdownHotpCounterAndSearch() {
        start(totp, hotp).use {
            compose.awaitText("Bank")
            compose.onNodeWithText("Счётчик: 0").assertExists()
            // RFC 4226: counter 0 gives 755224, shown in groups of three
            compose.onNodeWithText("755 224").assertExists()
            // Matches a node whose only text is a whole number from 1 to 30, which is the TOTP
            // row's seconds left. Only that row has one, hence the count of 1.
            val seconds = SemanticsMatcher("countdown") { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text?.toIntOrNull() in 1..30
            }
            compose.onAllNodes(seconds).assertCountEquals(1)
            // the list refreshes every second
            // the list is built again every second, from the clock
            fun countdown() = compose.onNode(seconds).fetchSemanticsNode().config[SemanticsProperties.Text].single().text
            val before = countdown()
            // Both clocks must move. The real sleep changes the wall-clock time the codes are
            // computed from, and idleFor runs the main looper's scheduled tick so the list is
            // rebuilt with a new number.
            Thread.sleep(1_100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
            compose.waitForIdle()
            assert(countdown() != before)

            compose.onNodeWithText("Поиск аккаунта").performTextInput("ALICE")
            compose.waitForIdle()
            compose.onNodeWithText("Mail").assertDoesNotExist()
            compose.onNodeWithText("Bank").assertExists()
            // A query that matches no row shows the empty-result text instead of a blank list.
            compose.onNodeWithText("Поиск аккаунта").performTextReplacement("nobody")
            compose.onNodeWithText("Ничего не найдено").assertExists()
        }
    }

    /**
     * A row whose ciphertext does not decrypt is shown as a problem card with its issuer and name,
     * not dropped. The sync status line still shows alongside it.
     */
    @Test
    fun unreadableAccountShowsAsAProblemCard() {
        // a stored row whose secret can't be decrypted, written before the app reads the store
        val database = Room.databaseBuilder(app(), AppDatabase::class.java, "qauth.db").addMigrations(MIGRATION_1_2).build()
        // The row is built through AccountEntity.from with a KeystoreCipher and only then has its
        // encrypted secret replaced, so every other column holds valid data.
        runBlocking {
            database.accounts().upsert(AccountEntity.from(totp.copy(accountName = "lost"), KeystoreCipher()).copy(encryptedSecret = "AAAA"))
        }
        // Closing the database before launch leaves the file to the app's own connection.
        database.close()
        start().use {
            compose.awaitText("Bank: lost")
            compose.onNodeWithText("Запись повреждена или её ключ недоступен. Исходные данные сохранены.").assertExists()
            compose.onNodeWithText("Синхронизация выключена").assertExists()
        }
    }

    @Test
    fun emptyStateWhenNoAccounts() {
        start().use {
            compose.awaitText("Аккаунтов пока нет. Нажмите +, чтобы отсканировать QR-код или ввести ключ.")
        }
    }

    /**
     * Copying puts the plain digits on the clipboard, without the grouping space shown in the row,
     * and confirms with a snackbar. 755224 is the HOTP code at counter 0.
     */
    @Test
    fun copyPutsTheCodeOnTheClipboardAndSaysSo() {
        start(hotp).use {
            openMenu("bob")
            compose.onNodeWithText("Копировать").performClick()
            compose.waitForIdle()
            val clipboard = app().getSystemService(ClipboardManager::class.java)!!
            assertEquals("755224", clipboard.primaryClip!!.getItemAt(0).text.toString())
            compose.onNodeWithText("Код скопирован").assertExists()
        }
    }

    @Test
    fun nextHotpAdvancesTheCounterAndTheCode() {
        start(hotp).use {
            compose.awaitText("bob")
            // the HOTP row's refresh button is the one button without a label
            compose.onNode(unlabelledButton).performClick()
            // The counter update is asynchronous, so the test waits up to five seconds for counter
            // 1 before it checks that counter's code.
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Счётчик: 1").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("287 082").assertExists()
        }
    }

    @Test
    fun editChangesIssuerAndName() {
        start(totp).use {
            openMenu("alice@bank.test")
            compose.onNodeWithText("Изменить").performClick()
            compose.onNodeWithText("Изменить аккаунт").assertExists()
            // The edit fields start filled with the current issuer and name, which is how the test
            // finds them here.
            compose.onNode(hasText("Bank") and hasSetTextAction()).performTextReplacement("Bank 2")
            compose.onNode(hasText("alice@bank.test") and hasSetTextAction()).performTextReplacement("alice")
            compose.onNodeWithText("Сохранить").performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Bank 2").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("alice").assertExists()
        }
    }

    @Test
    fun deleteAsksThenKeepsATombstone() {
        start(totp).use {
            openMenu("alice@bank.test")
            compose.onNodeWithText("Удалить").performClick()
            compose.onNodeWithText("Удалить аккаунт?").assertExists()
            // onAllNodesWithText is used because the word can sit on more than one node while the
            // dialog is open. The first match is clicked.
            compose.onAllNodesWithText("Удалить")[0].performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Bank").fetchSemanticsNodes().isEmpty() }
            // Deletion is soft: the row survives in allIncludingDeleted with deletedAt set, while
            // the list no longer shows it.
            val stored = runBlocking { container().accountRepository.allIncludingDeleted() }.single()
            assertNotNull(stored.deletedAt)
            compose.onNodeWithText("Аккаунт удалён").assertExists()
        }
    }

    @Test
    fun accountShowsAsQrCodeFromTheRowAndFromTransfer() {
        start(totp).use {
            openMenu("alice@bank.test")
            compose.onNodeWithText("Показать QR-код").performClick()
            // The QR image is found by its content description, and waitUntil allows up to five
            // seconds for it to appear.
            compose.waitUntil(5_000) { compose.onAllNodes(hasContentDescription("QR-код alice@bank.test")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Закрыть").performClick()

            compose.onNodeWithContentDescription("Открыть меню").performClick()
            compose.onNodeWithText("Перенос и резервные копии").performClick()
            // The transfer screen offers the same QR after the account is picked from a list, so
            // both paths must lead to the same image.
            compose.onNodeWithText("Показать QR-код аккаунта").performClick()
            compose.onNodeWithText("Экспорт аккаунта").assertExists()
            compose.onNodeWithText("alice@bank.test").performClick()
            compose.waitUntil(5_000) { compose.onAllNodes(hasContentDescription("QR-код alice@bank.test")).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
