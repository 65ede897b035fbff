/*
 * Saves the manual-entry form as a new account inside performAction. It returns null on success,
 * or else an error text.
 */
package app.authenticator.ui

import androidx.compose.runtime.MutableState

class AddManualAccountLambda(
    val viewModel: MainViewModel,
    val screen: MutableState<Screen>,
) : suspend () -> String? {
    override suspend fun invoke(): String? {
        // The lock check comes first, so a locked app returns at once and never marks the view
        // model busy.
        val result = if (!viewModel.linkBuffer.unlocked) {
            "Разблокируйте приложение"
        } else {
            // The form is read when invoked, not when this object is built.
            val form = viewModel.manualForm.value
            viewModel.performAction { AddAccountAction(viewModel, form)() }
        }
        // Mode switches to CODES only on success; a locked app or failed save returns the message.
        if (result == null) {
            screen.value = Screen.CODES
        }
        return result
    }
}
