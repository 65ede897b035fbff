/*
 * Saves an edited issuer and name for one account behind the unlock and busy checks, and clears
 * the shown error on success.
 */
package app.authenticator.ui

import androidx.compose.runtime.MutableState
import app.otp2.OtpAccount

private class SaveAccountEditJob(
    private val viewModel: MainViewModel,
    private val account: OtpAccount,
    private val errorText: MutableState<String?>,
) {
    /**
     * A null result clears the shown error; a non-null result is only returned.
     */
    suspend operator fun invoke(issuer: String, name: String): String? =
        viewModel.runUnlocked { MetadataUpdater(it, account, issuer, name)() }.also { result ->
            if (result == null) errorText.value = null
        }
}
