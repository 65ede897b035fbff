package domain

import app.otp2.OtpAccount

/** The order of the code list: position, then issuer and name ignoring case (as the DAO sorts), then id. */
class OtpAccountComparator : Comparator<OtpAccount> {
    override fun compare(a: OtpAccount, b: OtpAccount): Int =
        compareBy<OtpAccount>({ it.position }, { it.issuer.lowercase() }, { it.accountName.lowercase() }, { it.id }).compare(a, b)
}

/** The last tie-break of a merge: a value that depends only on the account's content. */
object OtpAccountRank {
    fun rank(account: OtpAccount): String = listOf(
        java.util.Base64.getEncoder().encodeToString(account.secret),
        account.type.name,
        account.algorithm.name,
        account.digits,
        account.period,
        account.counter,
        account.issuer,
        account.accountName,
        account.position,
        account.deletedAt,
    ).joinToString("\u0000")
}
