package app.authenticator.ui

import androidx.compose.runtime.MutableState
import app.authenticator.ui.SetupMode as MainMode

class ImportStartLambda(
    val viewModel: MainViewModel,
    val loadingState: MutableState<MainMode>,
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
            loadingState.value = MainMode.CODES
        }
        return result
    }
}
