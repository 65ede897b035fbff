/*
 * Draws a scrollable password form for a backup file: a hint, a masked password field, a
 * confirmation field only when a new password is being set, and an optional error line. All values
 * live in MutableState objects owned by the caller, which reads the typed text and sets error to
 * flag the field.
 */
package app.authenticator.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

@Composable
fun BackupPasswordContent(
	passwordProtected: Boolean,
	password: MutableState<String>,
	error: MutableState<String?>,
	confirm: MutableState<String>,
) {
	Column(
		Modifier.verticalScroll(rememberScrollState()),
		verticalArrangement = Arrangement.spacedBy(12.dp),
	) {
		Text(
			if (passwordProtected) {
				"Введите пароль выбранного файла. Перед сохранением будет показан список аккаунтов."
			} else {
				"Задайте отдельный пароль от 12 символов. Без него восстановить копию невозможно."
			},
		)
		// The field is marked as an error whenever error holds a message; nothing here checks the
		// password's length or whether it matches the confirmation.
		TextField(
			password.value,
			{ password.value = it },
			label = { Text("Пароль") },
			isError = error.value != null,
			visualTransformation = PasswordVisualTransformation(),
			keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
			singleLine = true,
		)
		// A new backup password has to be entered twice
		if (!passwordProtected) {
			// This only collects the second entry; comparing it with password is up to whoever
			// reads confirm.
			TextField(
				confirm.value,
				{ confirm.value = it },
				label = { Text("Повторите пароль") },
				visualTransformation = PasswordVisualTransformation(),
				keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
				singleLine = true,
			)
		}
		error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
	}
}
