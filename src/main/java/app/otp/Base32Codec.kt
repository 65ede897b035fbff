/*
 * Converts between bytes and Base32 text at five bits per character. decode packs characters into
 * a bit buffer and emits whole bytes. encode does the reverse and pads the last character with
 * zero bits.
 */
package app.otp

/** RFC 4648 Base32, the alphabet of OTP secrets. */
object Base32Codec {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

    /** Accepts lower case, spaces, dashes and '=' padding. */
    fun decode(text: String): ByteArray {
        val clean = text.uppercase().filterNot { it.isWhitespace() || it == '-' || it == '=' }
        require(clean.isNotEmpty()) { "Введите секретный ключ" }
        val output = java.io.ByteArrayOutputStream()
        var buffer = 0
        var bits = 0
        for (char in clean) {
            val value = ALPHABET.indexOf(char)
            require(value >= 0) { "Секретный ключ должен быть в Base32 (A-Z, 2-7)" }
            // Only the lowest bits of buffer are ever read, so bits shifted out past 32 have no
            // effect.
            buffer = (buffer shl 5) or value
            bits += 5
            // For example, "MY" gives 12 and then 24. After Y the buffer is 408 with 10 bits, so
            // (408 shr 2) writes 102 and the 2 leftover bits are dropped.
            if (bits >= 8) {
                bits -= 8
                output.write((buffer shr bits) and 0xff)
            }
        }
        // A single character yields only 5 bits and no byte, so it fails here.
        require(output.size() > 0) { "Секретный ключ слишком короткий" }
        return output.toByteArray()
    }

    /** Without padding, as otpauth links carry it. */
    fun encode(bytes: ByteArray): String = buildString {
        var buffer = 0
        var bits = 0
        for (byte in bytes) {
            buffer = (buffer shl 8) or (byte.toInt() and 0xff)
            bits += 8
            while (bits >= 5) {
                bits -= 5
                append(ALPHABET[(buffer shr bits) and 31])
            }
        }
        // For byte 102 the loop appends M, and the 3 remaining bits shifted left by 2 give Y, so
        // "MY" decodes back to 102.
        if (bits > 0) append(ALPHABET[(buffer shl (5 - bits)) and 31])
    }
}
