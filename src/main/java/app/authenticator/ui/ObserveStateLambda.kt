package app.authenticator.ui

import K.s0_2

/**
 * Hands everything to stateFlow.b() and keeps no state of its own.
 */
class ObserveStateLambda(
    private val stateFlow: s0_2,
) {
    suspend operator fun invoke() {
        stateFlow.b()
    }
}
