/*
 * Function object whose work is chosen by kind: kind 0 fills a LazyListScope with one clickable
 * row per account. Any other kind takes an account as its argument, clears a Boolean state and
 * stores that account in a second state.
 */
package app.authenticator.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.otp2.OtpAccount
import app.sync.ElementMapper

class LazyListBuilder(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val lazyListScope = arg as LazyListScope
                val items = first as ArrayList<OtpAccount>
                val onClick = second as (OtpAccount) -> Unit
                // Row keys come from ElementMapper(3), and Compose requires keys to be unique
                // within a list, so two accounts that map to the same key would throw.
                val keyMapper = ElementMapper(3)
                val size = items.size
                lazyListScope.items(size, key = { index -> keyMapper(items[index]) }) { index ->
                    AccountItemContent(items, onClick).invoke(index)
                }
                return Unit
            }
            else -> {
                // Here first must be a MutableState<Boolean> and second a
                // MutableState<OtpAccount?>; the flag is cleared before the account is stored.
                val account = arg as OtpAccount
                (first as MutableState<Boolean>).value = false
                (second as MutableState<OtpAccount?>).value = account
                return Unit
            }
        }
    }
}
