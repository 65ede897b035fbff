/*
 * Holds accounts awaiting import with a duplicate count and a restore flag.
 */
package app.authenticator.ui

import app.otp2.OtpAccount

data class ImportPreview(val accounts: List<OtpAccount>, val duplicates: Int, val restore: Boolean)
