package app.otp2

/** TOTP codes follow the clock, HOTP codes a counter. The names are stored in the database and the backups. */
enum class OtpType { TOTP, HOTP }
