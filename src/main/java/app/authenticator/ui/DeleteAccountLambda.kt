package app.authenticator.ui

import app.otp2.OtpAccount

class DeleteAccountLambda(
    private val viewModel: AccountRepository2,
    private val account: OtpAccount,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The message follows the delete, so a throwing delete shows none.
        viewModel.repository.accountRepository.delete(account)
        viewModel.showError("Аккаунт удалён")
    }
}
