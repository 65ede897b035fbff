package app.authenticator.ui

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class OpenStateLambda(
    private val drawerState: DrawerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Opens the drawer and does nothing else.
        drawerState.open()
    }
}
