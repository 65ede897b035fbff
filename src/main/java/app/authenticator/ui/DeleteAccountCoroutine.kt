/*
 * Suspend function object that ignores its scope argument and passes a DeleteAccountLambda for the
 * same view model and account to performAction.
 */
package app.authenticator.ui

import app.otp2.OtpAccount
import kotlinx.coroutines.CoroutineScope

class DeleteAccountCoroutine(
    private val viewModel: MainViewModel,
    private val account: OtpAccount,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.performAction(
            DeleteAccountLambda(viewModel, account),
        )
    }
}
