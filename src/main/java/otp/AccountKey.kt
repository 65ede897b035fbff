package otp

import app.otp2.HashAlgorithm
import app.otp2.OtpAccount
import app.otp2.OtpType

/** What makes two accounts "the same OTP key", whatever their ids, names, counters or history. */
data class AccountKey(val secret: String, val type: OtpType, val algorithm: HashAlgorithm, val digits: Int)

fun keyOf(account: OtpAccount) = AccountKey(
    java.util.Base64.getEncoder().encodeToString(account.secret),
    account.type,
    account.algorithm,
    account.digits,
)
