package app.authenticator.ui

import androidx.compose.material3.DrawerState

/**
 * Closes the drawer and keeps no state of its own.
 */
class ObserveStateLambda(
    private val drawerState: DrawerState,
) {
    suspend operator fun invoke() {
        drawerState.close()
    }
}
