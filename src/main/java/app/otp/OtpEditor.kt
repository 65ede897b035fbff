/*
 * Renders a scrollable form that edits a manual OTP entry held in a caller-owned MutableStateFlow
 * and submits it through onAdd. Every input writes a modified copy of the current snapshot back to
 * the flow, so the collected state drives what is shown and the caller sees each edit at once.
 * Pressing the button launches onAdd in a composition-scoped coroutine and stores its returned
 * string as the error message. The saving flag disables the button, but the fields stay editable
 * meanwhile.
 */
package app.otp

import app.authenticator.ui.ManualFields
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.otp2.HashAlgorithm
import app.otp2.OtpType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OtpFieldsEditor(
    fields: MutableStateFlow<ManualFields>,
    saving: Boolean,
    onAdd: suspend () -> String?,
) {
    // collectAsState recomposes the form whenever the flow gets a new value, including values set
    // outside this composable.
    val state by fields.collectAsState()
    // Error reported by the last add attempt, null when there is none
    var error by remember { mutableStateOf<String?>(null) }
    // The scope is tied to this composition, so a pending onAdd is cancelled if the form leaves
    // the composition.
    val scope = rememberCoroutineScope()
    val issuer = state.issuer
    val name = state.name
    val secret = state.secret
    val counter = state.counter
    val type = state.type
    val algorithm = state.algorithm
    val digits = state.digits
    val period = state.period
    val isTotp = type == OtpType.TOTP

    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Each change replaces the whole ManualFields value with a copy that differs only in the
        // edited field, and every input below follows the same pattern.
        TextField(
            value = issuer,
            onValueChange = { value: String ->
                fields.value = state.copy(issuer = value)
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Издатель") },
            singleLine = true,
        )

        // This field is flagged only while an error is showing and the name is blank, so an error
        // with a filled name leaves it unmarked.
        TextField(
            value = name,
            onValueChange = { value: String ->
                fields.value = state.copy(name = value)
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Аккаунт") },
            isError = error != null && name.isBlank(),
            singleLine = true,
        )

        // The error text appears under this field, which is flagged for any error, not just secret
        // problems. Input is masked and a password keyboard is requested.
        TextField(
            value = secret,
            onValueChange = { value: String ->
                fields.value = state.copy(secret = value)
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Секретный ключ") },
            supportingText = {
                error?.let { Text(it) }
            },
            isError = error != null,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
        )

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One chip is shown per OtpType entry, with the current type selected. Picking another
            // type also swaps which of the period or counter fields appears below.
            for (option in OtpType.entries) {
                FilterChip(
                    selected = type == option,
                    onClick = {
                        fields.value = state.copy(type = option)
                    },
                    label = { Text(option.name) },
                )
            }
        }

        // This heading and the rows below it are shown whatever saving holds.
        Text(
            text = "Расширенные параметры",
            style = MaterialTheme.typography.titleMedium,
        )

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Chips come from HashAlgorithm.entries, so adding an entry adds a chip with no change
            // here.
            for (option in HashAlgorithm.entries) {
                FilterChip(
                    selected = algorithm == option,
                    onClick = {
                        fields.value = state.copy(algorithm = option)
                    },
                    label = { Text(option.name) },
                )
            }
        }

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Only 6 and 8 are offered. A digits value that is neither leaves no chip selected
            // until one is tapped.
            for (option in listOf(6, 8)) {
                FilterChip(
                    selected = digits == option,
                    onClick = {
                        fields.value = state.copy(digits = option)
                    },
                    label = { Text(option.toString()) },
                )
            }
        }

        // Period and counter are both kept as strings in ManualFields. Only the one for the
        // selected type is shown, but the hidden one keeps its value in the state.
        if (isTotp) {
            TextField(
                value = period,
                onValueChange = { value: String ->
                    fields.value = state.copy(period = value)
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Период") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
        } else {
            TextField(
                value = counter,
                onValueChange = { value: String ->
                    fields.value = state.copy(counter = value)
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Счётчик") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
        }

        Button(
            onClick = {
                scope.launch {
                    // A null result clears the error, and any string becomes the message shown
                    // under the secret field.
                    error = onAdd()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 52.dp),
            enabled = !saving,
        ) {
            // While saving is true, the spinner replaces the label and the button is
            // disabled.
            if (saving) {
                CircularProgressIndicator()
            } else {
                Text("Добавить")
            }
        }
    }
}
