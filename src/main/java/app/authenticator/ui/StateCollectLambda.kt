package app.authenticator.ui

import androidx.compose.material3.DrawerState

/**
 * Hands everything to stateFlow.b() and keeps no state of its own.
 */
class StateCollectLambda(
    private val stateFlow: DrawerState,
) {
    suspend operator fun invoke() {
        stateFlow.close()
    }
}
