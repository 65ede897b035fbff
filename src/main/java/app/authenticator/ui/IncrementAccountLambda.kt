/*
 * Suspend action that calls the repository's increment for one account and shows no message
 * afterwards.
 */
package app.authenticator.ui

import app.otp2.OtpAccount

class IncrementAccountLambda(
    private val viewModel: MainViewModel,
    private val account: OtpAccount,
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.container.accountRepository.increment(account)
    }
}
