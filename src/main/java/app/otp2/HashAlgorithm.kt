package app.otp2

/** The HMAC behind a code; [macName] is the JCA name passed to Mac.getInstance. */
enum class HashAlgorithm(val macName: String) {
    SHA1("HmacSHA1"),
    SHA256("HmacSHA256"),
    SHA512("HmacSHA512"),
}
