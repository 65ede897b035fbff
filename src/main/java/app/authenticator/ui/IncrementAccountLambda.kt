package app.authenticator.ui

import app.otp2.OtpAccount

class IncrementAccountLambda(
    private val viewModel: AccountRepository2,
    private val account: OtpAccount,
) : suspend () -> Unit {

    /**
     * Increments this account through the view model's repository.
     */
    override suspend fun invoke() {
        viewModel.repository.accountRepository.increment(account)
    }
}
