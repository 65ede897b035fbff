/*
 * Waits for the loader's string and stores it in the Compose state, so readers of that state
 * recompose with it.
 */
package app.authenticator.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ValueLoaderCoroutine(
    private val loader: suspend () -> String,
    private val stateHolder: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        stateHolder.value = loader()
    }
}
