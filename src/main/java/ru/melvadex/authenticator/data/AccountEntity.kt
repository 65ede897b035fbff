package ru.melvadex.authenticator.data

import app.keystore.KeystoreCipher
import app.otp2.HashAlgorithm
import app.otp2.OtpAccount
import app.otp2.OtpType

/** One row of otp_accounts: the account with its secret encrypted by the device key. */
data class AccountEntity(
    val id: String,
    val issuer: String,
    val name: String,
    val encryptedSecret: String,
    val type: String,
    val algorithm: String,
    val digits: Int,
    val period: Int,
    val counter: Long,
    val position: Int,
    val updatedAt: Long,
    val deletedAt: Long?,
    val revision: Long,
    val modifiedBy: String,
) {
    /** Throws when the secret can't be decrypted (KeystoreException for a missing key) or a column is out of range. */
    fun toDomain(crypto: KeystoreCipher): OtpAccount = OtpAccount(
        id = id,
        issuer = issuer,
        accountName = name,
        secret = crypto.decrypt(encryptedSecret),
        type = OtpType.valueOf(type),
        algorithm = HashAlgorithm.valueOf(algorithm),
        digits = digits,
        period = period,
        counter = counter,
        position = position,
        updatedAt = updatedAt,
        deletedAt = deletedAt,
        revision = revision,
        modifiedBy = modifiedBy,
    )

    companion object {
        fun from(account: OtpAccount, crypto: KeystoreCipher) = AccountEntity(
            id = account.id,
            issuer = account.issuer,
            name = account.accountName,
            encryptedSecret = crypto.encrypt(account.secret),
            type = account.type.name,
            algorithm = account.algorithm.name,
            digits = account.digits,
            period = account.period,
            counter = account.counter,
            position = account.position,
            updatedAt = account.updatedAt,
            deletedAt = account.deletedAt,
            revision = account.revision,
            modifiedBy = account.modifiedBy,
        )
    }
}
