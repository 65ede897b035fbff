/*
 * Emits the wall-clock time in milliseconds about once a second until the collecting coroutine is
 * cancelled.
 */
package app.authenticator.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class TickerLoop {
    suspend operator fun invoke(emitter: FlowCollector<Long>) {
        while (true) {
            emitter.emit(System.currentTimeMillis())
            delay(1_000)
        }
    }
}
