/*
 * Immutable OTP account fields, defaulting to TOTP, SHA1 and 6 digits, with period and counter
 * kept as text.
 */
package app.authenticator.ui

import app.otp2.HashAlgorithm
import app.otp2.OtpType

data class ManualFields(
    val issuer: String = "",
    val name: String = "",
    val secret: String = "",
    val type: OtpType = OtpType.TOTP,
    val algorithm: HashAlgorithm = HashAlgorithm.SHA1,
    val digits: Int = 6,
    val period: String = "30",
    val counter: String = "0",
)
