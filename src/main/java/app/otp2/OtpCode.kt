package app.otp2

/**
 * Pairs a generated code string with the seconds it has left.
 */
data class OtpCode(
    val value: String,
    val secondsRemaining: Int,
)
