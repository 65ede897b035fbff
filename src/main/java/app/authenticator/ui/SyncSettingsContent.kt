/*
 * Shows a scrollable sync-settings form in which every control reads from and writes directly to a
 * MutableState supplied by the caller, so the caller owns all values and sees each edit as it
 * happens. Two chips pick the auth mode, which also sets the credential field's label. A switch
 * toggles sync, and an error line appears only while credentialError is non-null. Nothing here
 * validates, trims or saves input; that is left to whoever holds the states.
 */
package app.authenticator.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import ru.melvadex.authenticator.data.AuthMode

/**
 * Recomposition follows reads of each state's value, so changes made to these states elsewhere,
 * such as resetting a field, show up here without further wiring.
 */
@Composable
internal fun SyncSettingsFields(
    syncUrl: MutableState<String>,
    username: MutableState<String>,
    userId: MutableState<String>,
    authMode: MutableState<AuthMode>,
    credential: MutableState<String>,
    vaultPassword: MutableState<String>,
    syncEnabled: MutableState<Boolean>,
    credentialError: MutableState<String?>
) {
    // The scroll state is remembered across recompositions, so typing into a field does not jump
    // the form back to its top.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = "Облачная копия зашифрована вашим паролем. Используйте один пароль на всех устройствах.")
        // Text is stored exactly as typed, spaces included, on every keystroke.
        TextField(
            value = syncUrl.value,
            onValueChange = { syncUrl.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("URL") },
            singleLine = true,
        )
        TextField(
            value = username.value,
            onValueChange = { username.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Хост") },
            singleLine = true,
        )
        TextField(
            value = userId.value,
            onValueChange = { userId.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Путь") },
            singleLine = true,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The chips behave like a two-option radio choice: clicking the chip that is already
            // selected assigns the same mode again, so the user cannot clear the selection.
            FilterChip(
                selected = authMode.value == AuthMode.BASIC,
                onClick = { authMode.value = AuthMode.BASIC },
                label = { Text("Basic") },
            )
            FilterChip(
                selected = authMode.value == AuthMode.BEARER,
                onClick = { authMode.value = AuthMode.BEARER },
                label = { Text("Bearer") },
            )
        }
        // The same credential text is kept when the mode changes; switching from Basic to Bearer
        // relabels the field but does not clear it.
        TextField(
            value = credential.value,
            onValueChange = { credential.value = it },
            modifier = Modifier.fillMaxWidth(),
            // Label follows the selected auth mode
            label = { Text(if (authMode.value == AuthMode.BASIC) "Пароль" else "Токен") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
        )
        // This field, not credential, holds the encryption password the top text asks users to
        // share across devices.
        TextField(
            value = vaultPassword.value,
            onValueChange = { vaultPassword.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Пароль шифрования") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the label all remaining width, which pushes the switch to the row's
            // end.
            Text(text = "Синхронизация включена", modifier = Modifier.weight(1f))
            Switch(
                checked = syncEnabled.value,
                onCheckedChange = { checked ->
                    syncEnabled.value = checked
                },
            )
        }
        // Nothing in this form sets or clears credentialError, so the caller decides when the
        // message appears and when it goes away.
        credentialError.value?.let { message ->
            Text(
                text = message,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}
