/*
 * Renders one row of an account list, given the shared list and a click callback; the caller
 * builds it per row and calls invoke with the row's index inside a composable scope. The row shows
 * the issuer as its title and the account name beneath it, or only the account name when the
 * issuer is blank.
 */
package app.authenticator.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.otp2.OtpAccount

class AccountItemContent(
    private val items: ArrayList<OtpAccount>,
    private val onClick: (OtpAccount) -> Unit,
) {
    @Composable
    fun invoke(index: Int) {
        // The index must lie in 0 until items.size, since ArrayList.get throws for any other
        // value.
        val account = items[index]
        val clickHandler = { onClick.invoke(account) }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = clickHandler)
                .padding(vertical = 14.dp),
        ) {
            // A blank issuer, such as one made only of spaces, falls back to the account name, so
            // that name is never drawn twice.
            Text(
                text = if (account.issuer.isBlank()) account.accountName else account.issuer,
            )
            if (!account.issuer.isBlank()) {
                Text(
                    text = account.accountName,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
