/*
 * Draws the four items of an account row's dropdown menu. Each item has a label slot from
 * MenuLabels and a click action that is remembered across recompositions. Copy passes onCopy and
 * the row to AccountEventAction. Show QR, edit and delete each wrap their callback in
 * DismissThenRunAction. All four actions share the same selectedState.
 */
package app.authenticator.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class AccountRowMenuItems(
    val onCopy: (String) -> Unit,
    val row: AccountRow,
    val onShowQr: () -> Unit,
    val onEdit: () -> Unit,
    val onDelete: () -> Unit,
    val selectedState: MutableState<Boolean>,
) {
    /**
     * The items appear in call order, top to bottom, so reordering the calls reorders the menu;
     * MenuLabels lists the same order.
     */
    @Composable
    fun invoke(scope: ColumnScope) {
        val copyLabel = MenuLabels.copy
        // Keyed on onCopy and row only; a new selectedState keeps the remembered action.
        val onCopyClick = remember(onCopy, row) {
            // This 0 belongs to AccountEventAction's numbering, which is separate from the 0 that
            // DismissThenRunAction gets for show QR.
            AccountEventAction(onCopy, row, selectedState, 0)
        }
        DropdownMenuItem(text = copyLabel, onClick = onCopyClick)

        val showQrLabel = MenuLabels.showQr
        // Keyed on the callback alone, like the items below, so a new selectedState is ignored.
        val onShowQrClick = remember(onShowQr) {
            // Show QR, edit and delete pass indexes 0, 1 and 2; moving an item must keep its
            // index.
            DismissThenRunAction(onShowQr, selectedState, 0)
        }
        DropdownMenuItem(text = showQrLabel, onClick = onShowQrClick)

        val editLabel = MenuLabels.edit
        val onEditClick = remember(onEdit) {
            DismissThenRunAction(onEdit, selectedState, 1)
        }
        DropdownMenuItem(text = editLabel, onClick = onEditClick)

        val deleteLabel = MenuLabels.delete
        val onDeleteClick = remember(onDelete) {
            DismissThenRunAction(onDelete, selectedState, 2)
        }
        DropdownMenuItem(text = deleteLabel, onClick = onDeleteClick)
    }
}
