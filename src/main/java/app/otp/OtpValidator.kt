/*
 * Checks an account before it is used to make codes. It stops at the first broken rule and throws
 * that rule's message.
 */
package app.otp

import app.otp2.OtpAccount

object OtpValidator {
    /** Throws IllegalArgumentException with a message for the user when the account can't make codes. */
    fun requireOtpAccount(account: OtpAccount) {
        require(account.accountName.isNotBlank()) { "Введите имя аккаунта" }
        require(account.secret.isNotEmpty()) { "Пустой OTP-секрет" }
        // Only 6 and 8 pass, so 7 fails. Period and counter are checked for every account type,
        // HOTP and TOTP alike.
        require(account.digits == 6 || account.digits == 8) { "Поддерживается 6 или 8 цифр" }
        require(account.period in 1..300) { "Период должен быть от 1 до 300 секунд" }
        require(account.counter >= 0) { "Counter не может быть отрицательным" }
    }
}
