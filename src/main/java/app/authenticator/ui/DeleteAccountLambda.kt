/*
 * Suspend action that deletes the account through the view model's repository and then shows a
 * confirmation message.
 */
package app.authenticator.ui

import app.otp2.OtpAccount

class DeleteAccountLambda(
    private val viewModel: MainViewModel,
    private val account: OtpAccount,
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.container.accountRepository.delete(account)
        // Runs only after delete returns, so if delete throws, no message is shown.
        viewModel.showMessage("Аккаунт удалён")
    }
}
