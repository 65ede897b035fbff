/*
 * Runs a suspend function on the current texts of two states and stores its returned string in a
 * third state.
 */
package app.authenticator.ui

import androidx.compose.runtime.MutableState

class ValueResolver(
	private val getAction: suspend (String, String) -> String,
	private val firstValue: MutableState<String>,
	private val secondValue: MutableState<String>,
	private val resultValue: MutableState<String>,
) {
	suspend operator fun invoke() {
		resultValue.value = getAction.invoke(firstValue.value, secondValue.value)
	}
}
