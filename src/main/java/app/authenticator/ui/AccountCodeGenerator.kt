/*
 * Turns an account snapshot into the main screen state. Accounts are filtered by the search query,
 * each remaining account gets a freshly computed one-time code, and the rows are packed with the
 * snapshot's problems, query and sync status. Every code uses the same timestamp. A failed require
 * on any account throws out of generate, so no state is built.
 */
package app.authenticator.ui

import app.otp2.OtpAccount
import app.otp2.OtpCode
import app.otp2.OtpType
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import ru.melvadex.authenticator.data.AccountSnapshot
import ru.melvadex.authenticator.data.SyncStatus

class AccountCodeGenerator(
    private val snapshot: AccountSnapshot,
    private val query: String,
    private val now: Long,
    private val status: SyncStatus,
) {
    fun generate(): MainUiState {
        // A blank query keeps every account; otherwise the issuer or the account name must contain
        // it, ignoring case.
        val rows = snapshot.accounts.filter { account ->
            query.isBlank() ||
                account.issuer.contains(query, ignoreCase = true) ||
                account.accountName.contains(query, ignoreCase = true)
        }.map { account ->
            AccountRow(account, code(account, now))
        }
        return MainUiState(rows, snapshot.problems, query, status, false)
    }

    private fun code(account: OtpAccount, now: Long): OtpCode {
        val secret = account.secret
        require(secret.isNotEmpty()) { "Пустой OTP-секрет" }
        val digits = account.digits
        require(digits == 6 || digits == 8) { "Поддерживается 6 или 8 цифр" }
        val period = account.period
        require(period in 1..300) { "Некорректный период TOTP" }
        var counter = account.counter
        require(counter >= 0L) { "Некорректный счётчик HOTP" }
        // TOTP replaces the stored counter: with now 95_000 ms and period 30, the counter is 95 /
        // 30 = 3.
        if (account.type == OtpType.TOTP) counter = (now / 1_000) / period

        val mac = Mac.getInstance(account.algorithm.macName)
        mac.init(SecretKeySpec(secret, account.algorithm.macName))
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array())

        // Dynamic truncation of the HMAC result
        val offset = hash.last().toInt() and 0xf
        // Masking the top bit keeps the 31-bit result non-negative.
        val binary = ((hash[offset].toInt() and 0x7f) shl 24) or
            ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or
            (hash[offset + 3].toInt() and 0xff)
        val value = (binary % if (digits == 8) 100_000_000 else 1_000_000).toString().padStart(digits, '0')

        // Seconds left in the window: 95 % 30 = 5, so 30 - 5 = 25; HOTP reports 0.
        val remaining = if (account.type == OtpType.TOTP) period - (now / 1_000 % period).toInt() else 0
        return OtpCode(value, remaining)
    }
}
