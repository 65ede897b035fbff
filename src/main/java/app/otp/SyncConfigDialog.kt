/*
 * Shows a dialog for editing sync settings. Each field of the given config is copied into
 * remembered state, and SyncSettingsFields edits those states. Save builds a new SyncConfig from
 * the current values and passes it to the suspending onSave in a coroutine. While loading is true,
 * both buttons are disabled and outside taps do not dismiss the dialog.
 */
package app.otp

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import app.authenticator.ui.SyncSettingsFields
import ru.melvadex.authenticator.data.SyncConfig

@Composable
fun SyncConfigDialog(
    config: SyncConfig,
    loading: Boolean,
    onDismiss: () -> Unit,
    onSave: suspend (SyncConfig) -> Unit
) {
    // With no key passed to remember, each field is seeded from config only on first composition,
    // so a different config passed later does not replace the user's edits.
    val serverUrl = remember { mutableStateOf(config.serverUrl) }
    val username = remember { mutableStateOf(config.username) }
    val userId = remember { mutableStateOf(config.userId) }
    val authMode = remember { mutableStateOf(config.authMode) }
    val credential = remember { mutableStateOf(config.credential) }
    val vaultPassword = remember { mutableStateOf(config.vaultPassword) }
    val enabled = remember { mutableStateOf(config.enabled) }
    val credentialError = remember { mutableStateOf(config.credentialError) }
    // This scope is cancelled when the dialog leaves composition, which also cancels any save
    // still running.
    val scope = rememberCoroutineScope()
    AlertDialog(
        onDismissRequest = { if (!loading) onDismiss() },
        confirmButton = {
            TextButton(
                enabled = !loading,
                onClick = {
                    scope.launch {
                        // The dialog neither closes nor sets loading itself after saving; the
                        // caller controls both through loading and onDismiss.
                        onSave(
                            SyncConfig(
                                serverUrl = serverUrl.value,
                                username = username.value,
                                userId = userId.value,
                                authMode = authMode.value,
                                credential = credential.value,
                                vaultPassword = vaultPassword.value,
                                enabled = enabled.value,
                                credentialError = credentialError.value
                            )
                        )
                    }
                }
            ) { Text("Save") }
        },
        dismissButton = {
            TextButton(enabled = !loading, onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Sync settings") },
        text = {
            SyncSettingsFields(serverUrl, username, userId, authMode, credential, vaultPassword, enabled, credentialError)
        }
    )
}
