package app.authenticator.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class AccountMenuContent2(
    val onBackup: (String) -> Unit,
    val menuItems: AccountRow,
    val onRestore: () -> Unit,
    val onExport: () -> Unit,
    val onLogout: () -> Unit,
    val selectedState: MutableState<Boolean>,
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        val label = MenuLabels.backup
        // Keyed on onBackup and menuItems only; a new selectedState keeps the remembered action.
        val onBackupClick = remember(onBackup, menuItems) {
            AccountEventAction(onBackup, menuItems, selectedState, 0)
        }
        DropdownMenuItem(text = label, onClick = onBackupClick)

        val label2 = MenuLabels.restore
        // Keyed on the callback alone, like the items below, so a new selectedState is ignored.
        val onRestoreClick = remember(onRestore) {
            // Restore, export and logout pass indexes 0, 1 and 2; moving an item must keep its
            // index.
            DismissThenRunAction(onRestore, selectedState, 0)
        }
        DropdownMenuItem(text = label2, onClick = onRestoreClick)

        val label3 = MenuLabels.export
        val onExportClick = remember(onExport) {
            DismissThenRunAction(onExport, selectedState, 1)
        }
        DropdownMenuItem(text = label3, onClick = onExportClick)

        val label4 = MenuLabels.logout
        val onLogoutClick = remember(onLogout) {
            DismissThenRunAction(onLogout, selectedState, 2)
        }
        DropdownMenuItem(text = label4, onClick = onLogoutClick)
    }
}
