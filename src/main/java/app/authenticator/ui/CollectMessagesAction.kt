/*
 * Forwards view-model messages to a snackbar. showSnackbar suspends until each message is
 * dismissed, so the messages show one at a time.
 */
package app.authenticator.ui

import androidx.compose.material3.SnackbarHostState

class CollectMessagesAction(
    private val viewModel: MainViewModel,
    private val target: SnackbarHostState,
) {
    /**
     * Suspends for as long as eventFlow emits, showing each one in the snackbar.
     */
    suspend operator fun invoke() = viewModel.eventFlow.collect { target.showSnackbar(it) }
}
