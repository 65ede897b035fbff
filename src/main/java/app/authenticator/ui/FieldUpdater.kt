package app.authenticator.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableStateFlow

class FieldUpdater(
    val fieldIndex: Int,
    val stateTarget: MutableStateFlow<AddAccountForm>,
    val accountState: MutableState<AddAccountForm>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // 0 issuer, 1 accountName, 2 secret, 3 period; any other index, including negative, edits
        // counter.
        when (fieldIndex) {
            0 -> {
                // Base is accountState's value, so edits in stateTarget not yet reflected there
                // are overwritten.
                val copy = accountState.value.copy(issuer = value)
                stateTarget.value = copy
            }
            1 -> {
                val copy = accountState.value.copy(name = value)
                stateTarget.value = copy
            }
            2 -> {
                val copy = accountState.value.copy(secret = value)
                stateTarget.value = copy
            }
            3 -> {
                val copy = accountState.value.copy(period = value)
                stateTarget.value = copy
            }
            else -> {
                val copy = accountState.value.copy(counter = value)
                stateTarget.value = copy
            }
        }
    }
}
