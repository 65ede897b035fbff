/*
 * Pairs an OtpAccount with an OtpCode to back one UI row.
 */
package app.authenticator.ui

import app.otp2.OtpAccount
import app.otp2.OtpCode

data class AccountRow(
    @JvmField val account: OtpAccount,
    @JvmField val code: OtpCode,
)
