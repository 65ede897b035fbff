package screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.authenticator.ui.AccountCard
import app.authenticator.ui.AccountRow

/**
 * One code row: the AccountCard with its menu. [onCopy] gets the current code; the others are, in AccountCard's
 * order, next HOTP code, delete, edit and show as QR code.
 */
@Composable
fun AccountRowCard(
    row: AccountRow,
    onCopy: (String) -> Unit,
    onNextCode: () -> Unit,
    onDelete: () -> Unit,
    onEdit: () -> Unit,
    onShowQr: () -> Unit,
) {
    val menuExpanded = remember { mutableStateOf(false) }
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)) {
        AccountCard(row.account, onNextCode, row, menuExpanded, onCopy, onDelete, onEdit, onShowQr)(this)
    }
}

/** Shows or hides a row's menu (or another flag-driven part). */
fun setVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}
