/*
 * Turns an edit to one manual-entry text field into a new ManualFields value. It serves as a
 * (String) -> Unit callback, copies accountState's current value with one property replaced, and
 * writes the copy to stateTarget.
 */
package app.authenticator.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableStateFlow

class FieldUpdater(
    val fieldIndex: Int,
    val stateTarget: MutableStateFlow<ManualFields>,
    val accountState: MutableState<ManualFields>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Indexes 0 to 3 pick issuer, name, secret and period. Any other index, negative ones
        // included, writes counter.
        when (fieldIndex) {
            0 -> {
                stateTarget.value = accountState.value.copy(issuer = value)
            }
            1 -> {
                stateTarget.value = accountState.value.copy(name = value)
            }
            2 -> {
                stateTarget.value = accountState.value.copy(secret = value)
            }
            3 -> {
                stateTarget.value = accountState.value.copy(period = value)
            }
            else -> {
                stateTarget.value = accountState.value.copy(counter = value)
            }
        }
    }
}
