package app.authenticator.ui

import androidx.compose.runtime.MutableState

class ResolveStringAction(
    private val viewModel: MainViewModel,
    private val onDone: () -> Unit,
    private val state: MutableState<Boolean>,
) {
    suspend operator fun invoke(value: String): String? =
        viewModel.runUnlocked { resolveString(viewModel, value) }
            .also {
                // Only a null result resets state and calls onDone; the result is returned
                // unchanged.
                if (it == null) {
                    state.value = false
                    onDone()
                }
            }
}
