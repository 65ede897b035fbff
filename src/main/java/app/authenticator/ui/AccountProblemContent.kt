/*
 * Draws two pieces of UI: a card that reports one account problem with two action buttons, and the
 * navigation drawer sheet. The card only renders AccountProblem fields and forwards clicks. The
 * drawer writes the chosen Screen into shared MutableState and closes itself through the passed
 * scope.
 */
package app.authenticator.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DrawerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.melvadex.authenticator.data.AccountProblem

@Composable
fun AccountProblemContent(
    problem: AccountProblem,
    onRetry: () -> Unit,
    onRestore: () -> Unit,
) {
    // Both buttons only call back, so the caller decides how to retry or restore.
    OutlinedCard {
        Column(modifier = Modifier.padding(16.dp)) {
            // Issuer and name, skipping blank parts
            Text(
                listOf(problem.issuer, problem.name).filter { it.isNotBlank() }.joinToString(": "),
                fontWeight = FontWeight.Bold,
            )
            // The problem message is shown as-is, in the theme's error colour.
            Text(problem.message, color = MaterialTheme.colorScheme.error)
            Row {
                // The first button invokes onRetry and the second onRestore; they sit side by side
                // in a Row with no added spacing.
                Button(onClick = onRetry) {
                    Text("Изменить")
                }
                Button(onClick = onRestore) {
                    Text("Удалить")
                }
            }
        }
    }
}

@Composable
fun AppDrawerSheet(
    currentScreen: MutableState<Screen>,
    scope: CoroutineScope,
    drawerState: DrawerState,
) {
    ModalDrawerSheet {
        Spacer(Modifier.height(24.dp))
        Text(
            "Q Authenticator",
            modifier = Modifier.padding(24.dp),
            style = MaterialTheme.typography.titleLarge,
        )
        HorizontalDivider()
        // This list sets both which screens appear and their top-to-bottom order; any other Screen
        // value is never offered here.
        for (screen in listOf(Screen.CODES, Screen.TRANSFER, Screen.HOW_IT_WORKS, Screen.SETTINGS, Screen.HELP)) {
            // An item is highlighted when it equals the current screen. A click sets the screen
            // first, then closes the drawer in a coroutine because close suspends.
            NavigationDrawerItem(
                label = { Text(screen.title) },
                selected = currentScreen.value == screen,
                onClick = {
                    currentScreen.value = screen
                    scope.launch { drawerState.close() }
                },
            )
        }
    }
}
