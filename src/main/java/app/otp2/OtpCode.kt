/*
 * Holds a code string and an integer count of remaining seconds.
 */
package app.otp2

data class OtpCode(
    @JvmField val value: String,
    @JvmField val remainingSeconds: Int,
)
