/*
 * Saves a new issuer and account name for one account in the repository, looked up by its id.
 */
package app.authenticator.ui

import app.otp2.OtpAccount

class MetadataUpdater(
    private val viewModel: MainViewModel,
    private val account: OtpAccount,
    private val issuer: String,
    private val name: String,
) {
    suspend operator fun invoke() {
        viewModel.container.accountRepository.updateMetadata(account.id, issuer, name)
    }
}
