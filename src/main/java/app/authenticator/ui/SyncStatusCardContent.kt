/*
 * Renders a full-width sync status card from MainUiState.sync: a status line, the time of the last
 * success, an optional error and, when sync is enabled, a button that calls onSync.
 */
package app.authenticator.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.text.DateFormat
import java.util.Date

@Composable
fun SyncStatusCardContent(
    state: MainUiState,
    onSync: () -> Unit,
) {
    val sync = state.sync
    OutlinedCard(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Checks run in order, so disabled wins over running and running wins over dirty: a
            // sync that is enabled, running and dirty shows the in-progress text.
            val status =
                when {
                    !sync.enabled -> "Синхронизация выключена"
                    sync.running -> "Синхронизация…"
                    sync.dirty -> "Есть несохранённые изменения"
                    else -> "Изменения сохранены в Cloudbox"
                }
            Text(status, fontWeight = FontWeight.SemiBold)
            // A lastSuccess of 0 means there has been no success yet; any other value is read as
            // epoch milliseconds and formatted as a short date and time in the default locale.
            val last = if (sync.lastSuccess == 0L) "Успешной синхронизации ещё не было" else "Последний успех: ${DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(sync.lastSuccess))}"
            Text(last, style = MaterialTheme.typography.bodySmall)
            sync.error?.let {
                Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
            if (sync.enabled) {
                // The button stays visible but disabled while a sync runs, so it cannot start
                // another one.
                Button(onClick = onSync, enabled = !sync.running) {
                    Text("Синхронизировать")
                }
            }
        }
    }
}
