package app.authenticator.ui

import androidx.compose.runtime.MutableState

class ImportStartLambda(
    val viewModel: MainViewModel,
    val loadingState: MutableState<Screen>,
) : suspend () -> String? {
    override suspend fun invoke(): String? {
        val result = if (!viewModel.linkBuffer.unlocked) {
            "Разблокируйте приложение"
        } else {
            // The form is read when invoked, not when this object is built.
            val state = viewModel.manualForm.value
            viewModel.performAction { AddAccountAction(viewModel, state)() }
        }
        // Mode switches to CODES only on success; a locked app or failed save returns the message.
        if (result == null) {
            loadingState.value = Screen.CODES
        }
        return result
    }
}
