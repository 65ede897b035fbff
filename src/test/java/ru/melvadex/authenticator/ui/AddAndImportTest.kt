/*
 * Drives the app's add and import flows under Robolectric, through its Compose UI and its view
 * model. Manual entry and scanned codes go through the floating add menu. Otpauth and migration
 * links arrive as VIEW intents or through ImportLinkAction. Each path ends in a preview, and only
 * confirming it writes to the account repository, which the tests then read back. The entry and
 * migrationLink helpers build the protobuf migration payload byte by byte, so their field numbers
 * and wire types must match what the importer parses. Snackbar messages show one at a time, so
 * tests advance the Compose clock before they expect the next one.
 */
package ru.melvadex.authenticator.ui

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.authenticator.ui.MainViewModel
import app.authenticator.ui.ImportLinkAction
import app.barcode.ScannedCode
import app.otp.CodePayload
import app.otp2.HashAlgorithm
import app.otp2.OtpType
import app.wiring.UiLambda
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import ru.melvadex.authenticator.unlabelledButton

@RunWith(RobolectricTestRunner::class)
class AddAndImportTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Reads the repository directly and includes soft-deleted rows, so a count of 1 proves a
     * duplicate was not stored in any form.
     */
    private fun accounts() = runBlocking { app().container.value.accountRepository.allIncludingDeleted() }

    /** The floating menu's two actions (scan, enter a key): labelled buttons' text is cleared from semantics. */
    private fun fabAction(index: Int) {
        compose.onNodeWithContentDescription("Добавить код").performClick()
        // The two action buttons join the semantics tree only once the menu has expanded, so a
        // click by index before then would find nothing. Index 0 is scan and index 1 is manual key
        // entry, as the tests below use them.
        compose.waitUntil { compose.onAllNodes(unlabelledButton).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(unlabelledButton)[index].performClick()
    }

    /**
     * Pinning the package makes the VIEW intent resolve to this app's activity rather than to any
     * other handler of the link scheme.
     */
    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app().packageName)

    /**
     * The first attempt uses a key with non-Base32 characters and is refused with a message. The
     * second uses the same valid key written in spaced groups and is accepted, and the SHA256
     * choice is stored with it.
     */
    @Test
    fun manualEntryAddsAnAccountAndReportsBadInputAndDuplicates() {
        launchApp().use {
            fabAction(1)
            compose.onNode(hasText("Издатель") and hasSetTextAction()).performTextInput("Bank")
            compose.onNode(hasText("Аккаунт") and hasSetTextAction()).performTextInput("alice")
            compose.onNode(hasText("Секретный ключ") and hasSetTextAction()).performTextInput("not base32!")
            compose.onNodeWithText("Добавить").performScrollTo().performClick()
            compose.awaitText("Секретный ключ должен быть в Base32 (A-Z, 2-7)")
            // the snackbar gives way to the next message
            compose.mainClock.advanceTimeBy(10_000)

            // The spaced groups are accepted and stored as one key. The duplicate check further
            // down depends on this, because it submits the same key without spaces.
            compose.onNode(hasText("Секретный ключ") and hasSetTextAction()).performTextReplacement("JBSW Y3DP EHPK 3PXP")
            compose.onNodeWithText("SHA256").performScrollTo().performClick()
            compose.onNodeWithText("Добавить").performScrollTo().performClick()
            compose.awaitText("Аккаунт добавлен")
            compose.mainClock.advanceTimeBy(10_000)
            compose.awaitText("Поиск аккаунта")
            // single() fails if the refused first attempt left a row behind. Returning to the
            // search field shows that the form closed after the successful add.
            val stored = accounts().single()
            assertEquals(listOf("Bank", "alice", "SHA256"), listOf(stored.issuer, stored.accountName, stored.algorithm.name))

            // the same key again is reported, not stored twice
            fabAction(1)
            compose.onNode(hasText("Аккаунт") and hasSetTextAction()).performTextInput("alice 2")
            // The same key, with a different account name and no issuer, is still reported as a
            // duplicate, so duplicates are detected by the key and not by the labels.
            compose.onNode(hasText("Секретный ключ") and hasSetTextAction()).performTextInput("JBFHX9CSUMMI2IFV")
            compose.onNodeWithText("SHA256").performScrollTo().performClick()
            compose.onNodeWithText("Добавить").performScrollTo().performClick()
            compose.awaitText("Этот ключ уже добавлен")
            assertEquals(1, accounts().size)
        }
    }

    /**
     * The link's label is percent-encoded and carries the issuer before the colon, and digits=8
     * must survive into storage. The preview shows 1 account and 0 already added, and nothing is
     * stored until the import is confirmed.
     */
    @Test
    fun otpauthLinkIsPreviewedThenAdded() {
        launchApp(view("otpauth://totp/ACME%20Co:john@example.com?secret=JBFHX9CSUMMI2IFV&issuer=ACME%20Co&digits=8")).use {
            compose.awaitText("Импорт аккаунтов")
            compose.onNodeWithText("Аккаунтов: 1. Уже добавлены: 0.").assertExists()
            compose.onNodeWithText("Подтвердить импорт").performClick()
            compose.awaitText("Добавлено: 1. Дубликатов: 0. Восстановлено: 0.")
            compose.awaitText("john@example.com")
            assertEquals(8, accounts().single().digits)
        }
    }

    @Test
    fun migrationLinkIsPreviewedThenAdded() {
        // The first entry uses non-default codes. Algorithm 2, digits 2 and type 1 must come out
        // as SHA256, eight digits and HOTP, with counter 4 carried through. The second entry keeps
        // the helper's defaults.
        val link = migrationLink(entry("secret-1".toByteArray(), "alice", "Bank", algorithm = 2, digits = 2, type = 1, counter = 4), entry("secret-2".toByteArray(), "bob", "Mail"))
        launchApp(view(link)).use {
            compose.awaitText("Аккаунтов: 2. Уже добавлены: 0.")
            compose.onNodeWithText("Подтвердить импорт").performClick()
            compose.awaitText("Добавлено: 2. Дубликатов: 0. Восстановлено: 0.")
            val alice = accounts().first { it.accountName == "alice" }
            assertEquals(listOf(HashAlgorithm.SHA256, 8, OtpType.HOTP, 4L), listOf(alice.algorithm, alice.digits, alice.type, alice.counter))
        }
    }

    /**
     * Under Robolectric the in-app scanner is unavailable. The scan action therefore shows a
     * notice and starts the system still-image camera activity, which shadowOf(app()) records as
     * the next started activity.
     */
    @Test
    fun scanWithoutPlayServicesFallsBackToTheSystemCamera() {
        launchApp().use {
            fabAction(0)
            compose.awaitText("Сканер недоступен. Отсканируйте QR-код камерой телефона или введите ключ вручную")
            assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(app()).nextStartedActivity.action)
        }
    }

    @Test
    fun scannedCodeWithALinkIsImportedOneWithoutIsReported() {
        // Scanned codes are fed straight into the handler from UiLambda(0, activity), on the main
        // thread through onActivity. A payload with null text gives the no-link message. A payload
        // holding an otpauth link opens the same preview that a link intent does.
        launchApp().use { scenario ->
            scenario.onActivity { activity: MainActivity ->
                UiLambda(0, activity).invoke(ScannedCode(ScannedCode.Source(CodePayload(null))))
            }
            compose.awaitText("QR-код не содержит ссылки")
            scenario.onActivity { activity: MainActivity ->
                UiLambda(0, activity).invoke(ScannedCode(ScannedCode.Source(CodePayload("otpauth://totp/Bank:alice?secret=JBFHX9CSUMMI2IFV"))))
            }
            compose.awaitText("Аккаунтов: 1. Уже добавлены: 0.")
        }
    }

    /**
     * Exercises the link parser without the UI. preview clears the pending import, runs the
     * action, and returns the single previewed account or, if parsing failed, the message posted
     * to the view model's events. tryReceive does not wait, so the action's result must be posted
     * by the time invoke returns.
     */
    @Test
    fun linkRules() = runBlocking {
        initWorkManager()
        val viewModel = MainViewModel(app())
        suspend fun preview(link: String): Any? {
            viewModel.pendingImport.value = null
            ImportLinkAction(viewModel, link).invoke()
            return viewModel.pendingImport.value?.accounts?.single() ?: viewModel.events.tryReceive().getOrNull()
        }
        // A lowercase secret is accepted. The issuer parameter wins over the label's prefix, so
        // "Label" ends up neither as issuer nor in the name.
        val full = preview("otpauth://totp/Label:john?secret=jbakq3syrdoz7pza&issuer=ACME&algorithm=sha512&digits=8&period=60") as app.otp2.OtpAccount
        assertEquals(listOf("ACME", "john", HashAlgorithm.SHA512, 8, 60), listOf(full.issuer, full.accountName, full.algorithm, full.digits, full.period))
        // When the label has two colons, the first segment becomes the issuer and the last becomes
        // the account name. The counter parameter gives 7.
        val labelled = preview("otpauth://hotp/A:B:carol?secret=JBFHX9CSUMMI2IFV&counter=7") as app.otp2.OtpAccount
        assertEquals(listOf("A", "carol", 7L), listOf(labelled.issuer, labelled.accountName, labelled.counter))
        // Each rejected link yields exactly one message: HOTP without a counter, digits other than
        // 6 or 8, an unknown algorithm, a period outside 1 to 300, a scheme other than otpauth,
        // and a missing secret.
        assertEquals("Для HOTP нужен counter", preview("otpauth://hotp/x?secret=JBFHX9CSUMMI2IFV"))
        assertEquals("Поддерживается 6 или 8 цифр", preview("otpauth://totp/x?secret=JBFHX9CSUMMI2IFV&digits=7"))
        assertEquals("Неподдерживаемый алгоритм", preview("otpauth://totp/x?secret=JBFHX9CSUMMI2IFV&algorithm=MD5"))
        assertEquals("Период должен быть от 1 до 300 секунд", preview("otpauth://totp/x?secret=JBFHX9CSUMMI2IFV&period=0"))
        assertEquals("Ожидалась ссылка otpauth://", preview("https://example.com/totp/x"))
        assertEquals("В ссылке отсутствует secret", preview("otpauth://totp/x"))

        // Three migration payloads are refused, each with its own message: one holding only the
        // version field, one with algorithm code 9, and one whose entry has an empty secret.
        assertEquals("Ссылка переноса не содержит аккаунтов", preview(migrationLink()))
        assertEquals("Неподдерживаемый алгоритм в Google Migration", preview(migrationLink(entry("k".toByteArray(), "n", "", algorithm = 9))))
        assertEquals("Повреждённая запись переноса", preview(migrationLink(entry(ByteArray(0), "n", ""))))
        // Bytes 10, 5, 10 open field 1 with a declared length of 5 but supply only one byte, so
        // the parser reports a length error. The URL-safe, unpadded Base64 still decodes, as the
        // expected message shows.
        val truncated = "otpauth-migration://offline?data=" + Base64.encodeToString(byteArrayOf(10, 5, 10), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        assertEquals("Некорректная длина protobuf-поля", preview(truncated))
        // The last preview call reset the pending import, and the failing link did not set a new
        // one.
        assertNull(viewModel.pendingImport.value)
    }

    // A Google Authenticator export: field 1 of the payload holds each account, itself a small message.
    private fun entry(secret: ByteArray, name: String, issuer: String, algorithm: Int = 1, digits: Int = 1, type: Int = 2, counter: Long = 0): ByteArray {
        val out = ByteArrayOutputStream()
        // Writes a protobuf varint, seven bits per byte with the lowest bits first and 0x80 set on
        // every byte but the last. For 300 that gives 0xAC, then 0x02.
        fun varint(value: Long) {
            var v = value
            while (v >= 0x80) { out.write(((v and 0x7f) or 0x80).toInt()); v = v ushr 7 }
            out.write(v.toInt())
        }
        // Writes a length-delimited field: the tag is the field number shifted left by three, with
        // wire type 2 (field 1 gives 10), then the byte length as a varint, then the data.
        fun bytes(field: Int, data: ByteArray) { varint((field shl 3 or 2).toLong()); varint(data.size.toLong()); out.write(data) }
        bytes(1, secret)
        bytes(2, name.toByteArray())
        bytes(3, issuer.toByteArray())
        // Fields 4 to 7 are varints with wire type 0, so the tag is just field shl 3 (field 4
        // gives 32).
        for ((field, value) in listOf(4 to algorithm.toLong(), 5 to digits.toLong(), 6 to type.toLong(), 7 to counter)) {
            varint((field shl 3).toLong()); varint(value)
        }
        return out.toByteArray()
    }

    private fun migrationLink(vararg entries: ByteArray): String {
        val out = ByteArrayOutputStream()
        for (entry in entries) {
            // Tag 10 marks each entry as field 1, length-delimited. The length is written as a
            // single byte, so each entry must stay under 128 bytes to remain a valid varint.
            out.write(10)
            out.write(entry.size)
            out.write(entry)
        }
        out.write(byteArrayOf(16, 1)) // version field, skipped
        // Standard Base64 can contain +, / and =, so the text is URI-encoded before it goes into
        // the query.
        return "otpauth-migration://offline?data=" + Uri.encode(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP))
    }
}
