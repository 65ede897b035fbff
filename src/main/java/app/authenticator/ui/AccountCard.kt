/*
 * Draws one account row of the code list: a round badge with an initial, the issuer and account
 * name, and the current code. After those comes a countdown ring for TOTP or a refresh button for
 * any other type, and then an overflow menu. The code and the remaining time come from row.code.
 * The caller owns expandedState, which the menu button and the menu share, so either one can open
 * or close the menu. Every action goes back through the constructor callbacks, and the card itself
 * changes no account data.
 */
package app.authenticator.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.otp2.OtpAccount
import app.otp2.OtpType

class AccountCard(
    private val account: OtpAccount,
    private val onNextCode: () -> Unit,
    private val row: AccountRow,
    private val expandedState: MutableState<Boolean>,
    private val onCopy: (String) -> Unit,
    private val onDelete: () -> Unit,
    private val onEdit: () -> Unit,
    private val onShowQr: () -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(38.dp)
                        .background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The badge letter is the first character of the issuer, or of the account
                    // name when the issuer is blank. For example, issuer "" and name "bob" give
                    // "B"; if both are empty, take(1) yields an empty badge.
                    Text(
                        text = (if (account.issuer.isBlank()) account.accountName else account.issuer)
                            .take(1)
                            .uppercase(),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // weight(1f) gives this text column all the width left after the badge and the
                // trailing controls. Long names are then ellipsized instead of pushing the buttons
                // off the row.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // A blank issuer is not drawn as an empty line, so only the account name
                    // remains.
                    if (account.issuer.isNotBlank()) {
                        Text(
                            text = account.issuer,
                            fontWeight = FontWeight.Medium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    Text(
                        text = account.accountName,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    val code = row.code.value
                    // 8-digit codes are shown in groups of four, shorter ones in groups of three
                    val groupSize = if (code.length == 8) 4 else 3
                    // chunked splits from the left, so "12345678" shows as "1234 5678", "123456"
                    // as "123 456", and a 7-digit "1234567" as "123 456 7".
                    Text(
                        text = code.chunked(groupSize).joinToString(" "),
                        fontSize = 25.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // HOTP codes advance by counter instead of by time, so the current counter is
                    // shown under the code.
                    if (account.type == OtpType.HOTP) {
                        Text(
                            text = "Счётчик: ${account.counter}",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                if (account.type == OtpType.TOTP) {
                    Box(contentAlignment = Alignment.Center) {
                        // The ring draws the fraction of the period still left: 12 seconds
                        // remaining of a 30-second period fills 0.4 of the circle. Calling toFloat
                        // keeps the division from truncating to zero.
                        CircularProgressIndicator(
                            progress = { row.code.remainingSeconds.toFloat() / account.period },
                            modifier = Modifier.size(36.dp),
                            strokeWidth = 3.dp
                        )
                        // The same remaining seconds are printed in the middle of the ring.
                        Text(
                            text = row.code.remainingSeconds.toString(),
                            fontSize = 11.sp
                        )
                    }
                } else {
                    // Any type other than TOTP gets this button instead of the countdown, and it
                    // calls onNextCode.
                    IconButton(onClick = onNextCode) {
                        Icon(Icons.Default.Refresh, contentDescription = null)
                    }
                }
                Box {
                    // Tapping only sets the shared flag; the menu below reads that flag as its
                    // expanded state.
                    IconButton(onClick = { expandedState.value = true }) {
                        Icon(Icons.Default.MoreVert, contentDescription = account.accountName)
                    }
                    // A dismiss, such as a tap outside the menu, clears the same flag, so the menu
                    // and the button stay in step.
                    DropdownMenu(
                        expanded = expandedState.value,
                        onDismissRequest = { expandedState.value = false }
                    ) {
                        // Each item closes the menu before running its callback, so the menu is
                        // not left open behind whatever the callback shows. The copied text is
                        // row.code.value as read at the moment of the click.
                        DropdownMenuItem(
                            text = { Text(text = "Копировать") },
                            onClick = {
                                expandedState.value = false
                                onCopy(row.code.value)
                            }
                        )
                        DropdownMenuItem(
                            text = { Text(text = "Показать QR-код") },
                            onClick = {
                                expandedState.value = false
                                onShowQr()
                            }
                        )
                        DropdownMenuItem(
                            text = { Text(text = "Изменить") },
                            onClick = {
                                expandedState.value = false
                                onEdit()
                            }
                        )
                        // Deleting only reports the request through onDelete; the card asks for no
                        // confirmation itself.
                        DropdownMenuItem(
                            text = { Text(text = "Удалить") },
                            onClick = {
                                expandedState.value = false
                                onDelete()
                            }
                        )
                    }
                }
            }
        }
}
