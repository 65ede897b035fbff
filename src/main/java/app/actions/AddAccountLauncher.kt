/*
 * Setting the shared expanded flag to true lets whatever observes that state show the add-account
 * options.
 */
package app.actions

import androidx.compose.runtime.MutableState

/** Opens the add-account choice (scan a QR code or enter a key): the expanded flag of the floating menu. */
class AddAccountLauncher(private val expanded: MutableState<Boolean>) {
    fun showAddAccountChooser() {
        expanded.value = true
    }
}
