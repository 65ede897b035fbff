/*
 * Holds two list composables. One shows a centred text when no row appears. The other draws one
 * AccountRowCard whose actions carry the row's account.
 */
package app.authenticator.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.otp2.OtpAccount
import screens.AccountRowCard

/** The list's text when no account shows: none stored yet, or none matches the search. */
@Composable
fun EmptyStateContent(state: MainUiState) {
    // The choice depends only on the query. A blank one, such as "" or "  ", gives the add hint,
    // and any other query gives the not-found text, whatever is stored.
    Text(
        if (state.query.isBlank()) "Аккаунтов пока нет. Нажмите +, чтобы отсканировать QR-код или ввести ключ." else "Ничего не найдено",
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        textAlign = TextAlign.Center,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/** A code row whose actions hand the row's account to the list's callbacks (ItemSelectAction). */
@Composable
fun AccountItemsContent(
    row: AccountRow,
    onCopy: (String) -> Unit,
    onNextCode: (OtpAccount) -> Unit,
    onDelete: (OtpAccount) -> Unit,
    onEdit: (OtpAccount) -> Unit,
    onShowQr: (OtpAccount) -> Unit,
) {
    // onCopy already takes a String, so it is passed as is. The other four take an OtpAccount and
    // are wrapped with indexes 0 to 3, and each index must stay paired with its callback.
    AccountRowCard(
        row,
        onCopy,
        ItemSelectAction(onNextCode, row, 0),
        ItemSelectAction(onDelete, row, 1),
        ItemSelectAction(onEdit, row, 2),
        ItemSelectAction(onShowQr, row, 3),
    )
}
