/*
 * Immutable record of one one-time-password account. It defaults to TOTP, SHA1, 6 digits and a
 * 30-second period, and carries the fields updatedAt, deletedAt, revision and modifiedBy alongside
 * the code parameters.
 */
package app.otp2

data class OtpAccount(
    val id: String,
    @JvmField val issuer: String,
    @JvmField val accountName: String,
    val secret: ByteArray,
    val type: OtpType = OtpType.TOTP,
    val algorithm: HashAlgorithm = HashAlgorithm.SHA1,
    val digits: Int = 6,
    @JvmField val period: Int = 30,
    val counter: Long = 0,
    val position: Int = 0,
    val updatedAt: Long = System.currentTimeMillis(),
    val deletedAt: Long? = null,
    val revision: Long = 0,
    val modifiedBy: String = "",
) {
    /**
     * Compares secret by content, because generated data-class equality would compare the
     * ByteArray by reference.
     */
    override fun equals(other: Any?): Boolean = other is OtpAccount &&
        id == other.id &&
        issuer == other.issuer &&
        accountName == other.accountName &&
        secret.contentEquals(other.secret) &&
        type == other.type &&
        algorithm == other.algorithm &&
        digits == other.digits &&
        period == other.period &&
        counter == other.counter &&
        position == other.position &&
        updatedAt == other.updatedAt &&
        deletedAt == other.deletedAt &&
        revision == other.revision &&
        modifiedBy == other.modifiedBy

    /**
     * Hashes only id and secret content. This stays consistent with equals, since equal accounts
     * share both.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + secret.contentHashCode()
        return result
    }
}
