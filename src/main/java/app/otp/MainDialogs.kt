/*
 * Compose dialogs for editing, deleting, exporting, picking, importing and backup passwords, plus
 * the otpauth link and QR bitmap builders used for export. Each dialog holds only its own form
 * state and reports through callbacks. The caller shows a dialog by composing it and hides it by
 * no longer composing it. Where a loading flag is passed, the buttons that start work are disabled
 * while it is true.
 */
package app.otp

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.authenticator.ui.AccountActions
import app.authenticator.ui.slot
import app.authenticator.ui.AccountMenuContent
import app.authenticator.ui.AccountScreenContent
import app.authenticator.ui.BackupPasswordContent
import app.authenticator.ui.ButtonLabel
import app.authenticator.ui.ImportPreview
import app.authenticator.ui.LazyListBuilder
import app.otp2.OtpAccount
import app.otp2.OtpType
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Edits an account's issuer and name (AccountScreenContent's two-field form). */
@Composable
fun EditAccountDialog(account: OtpAccount, loading: Boolean, onDismiss: () -> Unit, onSave: (String, String) -> Unit) {
    // Fields start from the account's current values. remember has no key, so the text is kept for
    // as long as the dialog stays composed, even if account changes.
    val issuer = remember { mutableStateOf<Any?>(account.issuer) }
    val name = remember { mutableStateOf<Any?>(account.accountName) }
    val error = remember { mutableStateOf<Any?>(null) }
    // Save hands the current field values, cast to String, to onSave. Only Save is gated by
    // loading; Cancel and outside taps still dismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = slot(AccountActions.changeAccountLabel),
        text = { AccountScreenContent(issuer, name, error)() },
        confirmButton = {
            TextButton(enabled = !loading, onClick = { onSave(issuer.value as String, name.value as String) }) { Text("Сохранить") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Отмена") } },
    )
}

/** Asks before an account is deleted (the deletion is synced; AccountMenuContent kind 1 says so). */
@Composable
fun DeleteAccountDialog(account: OtpAccount, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Takes no loading flag, so deletion can be confirmed at any time. Cancel and outside taps
    // both call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = slot(AccountActions.deleteAccountConfirmLabel),
        text = slot(AccountMenuContent(account, 1)),
        confirmButton = { TextButton(onClick = onConfirm, content = { slot(AccountActions.deleteLabel)() }) },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Отмена") } },
    )
}

/** Shows an account as the QR code of its otpauth link (AccountScreenContent kind 1). */
@Composable
fun AccountQrDialog(account: OtpAccount, onDismiss: () -> Unit) {
    // Both states are keyed on account, so showing a different account starts with no image and no
    // error.
    val image = remember(account) { mutableStateOf<Any?>(null) }
    val error = remember(account) { mutableStateOf<Any?>(null) }
    // Runs once per account. The link, matrix and bitmap are built on Dispatchers.Default, and the
    // result is converted for Compose back on the effect's context.
    LaunchedEffect(account) {
        try {
            image.value = withContext(Dispatchers.Default) { qrImage(otpauthLink(account)) }.asImageBitmap()
        } catch (e: Exception) {
            // Any failure while building the link or the code becomes the error text. A fixed
            // message is used when the exception carries none.
            error.value = e.message ?: "Не удалось построить QR-код"
        }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = slot(AccountActions.exportQrLabel),
        text = { AccountScreenContent(image, account, error, 1)() },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Закрыть") } },
    )
}

/** Picks the account to show as a QR code (LazyListBuilder kind 0 with AccountItemContent rows). */
@Composable
fun AccountPickerDialog(accounts: List<OtpAccount>, onDismiss: () -> Unit, onPick: (OtpAccount) -> Unit) {
    // The list is copied into a new ArrayList for the builder. heightIn caps it at 400 dp, so long
    // lists scroll inside the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = slot(AccountActions.exportAccountLabel),
        text = {
            @Suppress("UNCHECKED_CAST")
            LazyColumn(Modifier.heightIn(max = 400.dp), content = LazyListBuilder(0, ArrayList(accounts), onPick) as LazyListScope.() -> Unit)
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Отмена") } },
    )
}

/** The accounts an import or a restore would add, how many are already stored, and the confirmation. */
@Composable
fun ImportPreviewDialog(preview: ImportPreview, loading: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Outside taps and back are ignored while loading, so the dialog cannot close mid-import;
    // Cancel is disabled for the same period.
    AlertDialog(
        onDismissRequest = { if (!loading) onDismiss() },
        title = { Text(if (preview.restore) "Восстановление из копии" else "Импорт аккаунтов") },
        text = {
            Column {
                Text("Аккаунтов: ${preview.accounts.size}. Уже добавлены: ${preview.duplicates}.")
                LazyColumn(Modifier.heightIn(max = 320.dp)) {
                    // Blank parts are dropped before joining. Issuer "Mail" with name "work" reads
                    // "Mail: work", while a blank issuer leaves just "work".
                    items(preview.accounts) { account ->
                        Text(listOf(account.issuer, account.accountName).filter { it.isNotBlank() }.joinToString(": "))
                    }
                }
            }
        },
        confirmButton = { TextButton(enabled = !loading, onClick = onConfirm) { ButtonLabel(0, loading).invoke(this) } },
        dismissButton = { TextButton(enabled = !loading, onClick = onDismiss) { Text("Отмена") } },
    )
}

/** The password of a new backup (asked twice, 12+ characters) or of the file to restore. */
@Composable
fun BackupPasswordDialog(restore: Boolean, loading: Boolean, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // The three fields keep their text while the dialog stays composed. The repeat field is only
    // checked when creating a backup.
    val password = remember { mutableStateOf("") }
    val confirm = remember { mutableStateOf("") }
    val error: MutableState<String?> = remember { mutableStateOf(null) }
    AlertDialog(
        onDismissRequest = { if (!loading) onDismiss() },
        title = slot(AccountActions.backupPasswordLabel),
        text = { BackupPasswordContent(restore, password, error, confirm) },
        confirmButton = {
            TextButton(enabled = !loading, onClick = {
                error.value = when {
                    // Checks run in order and the first match wins. Restoring needs only a
                    // non-empty password. Creating needs 12 or more characters and then a matching
                    // repeat, so "short" reports the length error before any mismatch.
                    restore && password.value.isEmpty() -> "Введите пароль"
                    !restore && password.value.length < 12 -> "Пароль должен быть не короче 12 символов"
                    !restore && password.value != confirm.value -> "Пароли не совпадают"
                    else -> null
                }
                if (error.value == null) onConfirm(password.value)
            }) { Text("Продолжить") }
        },
        dismissButton = { TextButton(enabled = !loading, onClick = onDismiss) { Text("Отмена") } },
    )
}

/** The otpauth link of an account, as other authenticators import it. */
fun otpauthLink(account: OtpAccount): String {
    val type = if (account.type == OtpType.HOTP) "hotp" else "totp"
    // With a blank issuer, the label is the account name alone and the issuer parameter is omitted
    // below.
    val label = if (account.issuer.isBlank()) account.accountName else "${account.issuer}:${account.accountName}"
    val parameters = buildString {
        // The secret is re-encoded as unpadded Base32, which Base32Codec.decode accepts back.
        append("secret=").append(Base32Codec.encode(account.secret))
        if (account.issuer.isNotBlank()) append("&issuer=").append(Uri.encode(account.issuer))
        append("&algorithm=").append(account.algorithm.name)
        append("&digits=").append(account.digits)
        // HOTP links carry the current counter and all others carry the period; the field that
        // does not apply is never written.
        if (account.type == OtpType.HOTP) append("&counter=").append(account.counter) else append("&period=").append(account.period)
    }
    // Uri.encode escapes the label but keeps ':' and '@' literal, so "Mail:work box" becomes
    // "Mail:work%20box".
    return "otpauth://$type/${Uri.encode(label, ":@")}?$parameters"
}

private fun qrImage(text: String): Bitmap {
    // Requests 512 by 512, but the pixel array below uses the matrix's own width and height rather
    // than assuming that size.
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512)
    // Pixels are in row-major order, as createBitmap expects: with width 512, index 1025 is x 1, y
    // 2. Set modules become opaque black and the rest opaque white.
    val pixels = IntArray(matrix.width * matrix.height) { index ->
        if (matrix.get(index % matrix.width, index / matrix.width)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
    }
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}
