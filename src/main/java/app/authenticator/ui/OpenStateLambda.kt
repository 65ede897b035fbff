package app.authenticator.ui

import K.s0_2
import K.t0_2

class OpenStateLambda(
    private val stateFlow: s0_2,
) {
    suspend operator fun invoke() {
        // Passes stateFlow and t0_2.Open to s0_2.a and does nothing else.
        s0_2.a(stateFlow, t0_2.Open)
    }
}
