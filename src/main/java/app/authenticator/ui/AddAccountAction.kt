/*
 * Builds one OTP account from the manual entry form off the main thread, checks it with
 * OtpValidator, imports it through the account repository, then clears the form and shows whether
 * the key was new or already present.
 */
package app.authenticator.ui

import app.otp.Base32Codec
import app.otp.OtpValidator
import app.otp2.OtpAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

class AddAccountAction(private val viewModel: MainViewModel, private val form: ManualFields) {
	suspend operator fun invoke() {
		// A period or counter that does not parse as a number makes error() throw, so invoke exits
		// before the import, the form reset and the message.
		val account = withContext(Dispatchers.Default) {
			val secretBytes = Base32Codec.decode(form.secret)
			OtpAccount(
				id = UUID.randomUUID().toString(),
				issuer = form.issuer.trim(),
				accountName = form.name.trim(),
				secret = secretBytes,
				type = form.type,
				algorithm = form.algorithm,
				digits = form.digits,
				period = form.period.toIntOrNull() ?: error("Введите период в секундах"),
				counter = form.counter.toLongOrNull() ?: error("Введите целый неотрицательный счётчик"),
			).also { OtpValidator.requireOtpAccount(it) }
		}
		val result = viewModel.container.accountRepository.importAccounts(listOf(account))
		viewModel.manualForm.value = ManualFields()
		viewModel.showMessage(
			if (result.duplicates > 0) {
				"Этот ключ уже добавлен"
			} else {
				"Аккаунт добавлен"
			},
		)
	}
}
