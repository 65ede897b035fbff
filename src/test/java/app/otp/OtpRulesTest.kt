/*
 * Tests code generation and account rules against published vectors: TOTP against RFC 6238, HOTP
 * against RFC 4226 and Base32 against RFC 4648. It also covers list filtering by query and the
 * refusals of OtpValidator. codes() runs AccountCodeGenerator over a snapshot with no problems and
 * returns its accounts in input order, each with its computed code and remaining seconds.
 */
package app.otp

import app.authenticator.ui.AccountCodeGenerator
import app.otp2.HashAlgorithm
import app.otp2.OtpAccount
import app.otp2.OtpType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import ru.melvadex.authenticator.data.AccountSnapshot
import ru.melvadex.authenticator.data.SyncStatus

class OtpRulesTest {
    /**
     * RFC 6238 test seeds for SHA-1, SHA-256 and SHA-512, 20, 32 and 64 ASCII bytes long; the last
     * one is six repeats of ten digits plus four more.
     */
    private val sha1 = "12345678901234567890".toByteArray()
    private val sha256 = "12345678901234567890123456789012".toByteArray()
    private val sha512 = ("1234567890".repeat(6) + "1234").toByteArray()

    /**
     * A new generator for each call: snapshot, query and clock are fixed when it is built, and the
     * sync status is left at its defaults.
     */
    private fun codes(vararg accounts: OtpAccount, now: Long, query: String = "") =
        AccountCodeGenerator(AccountSnapshot(accounts.toList(), emptyList()), query, now, SyncStatus()).generate().accounts

    private fun totp(id: String, secret: ByteArray, algorithm: HashAlgorithm, digits: Int) =
        OtpAccount(id, "Issuer $id", "user-$id", secret, algorithm = algorithm, digits = digits)

    @Test
    fun totpMatchesRfc6238() {
        val accounts = arrayOf(
            totp("1", sha1, HashAlgorithm.SHA1, 8), totp("256", sha256, HashAlgorithm.SHA256, 8), totp("512", sha512, HashAlgorithm.SHA512, 8),
            totp("1s", sha1, HashAlgorithm.SHA1, 6), totp("256s", sha256, HashAlgorithm.SHA256, 6), totp("512s", sha512, HashAlgorithm.SHA512, 6),
        )
        // At 59 s the time step is floor(59 / 30) = 1. Each 6-digit code is the last six digits of
        // its 8-digit one, since truncation takes the value mod 10^digits.
        assertEquals(
            listOf("94287082", "46119246", "90693936", "287082", "119246", "693936"),
            codes(*accounts, now = 59_000).map { it.code.value },
        )
        // 1,111,111,109 s / 30 gives time step 37,037,036.
        assertEquals(
            listOf("07081804", "68084774", "25091201", "081804", "084774", "091201"),
            codes(*accounts, now = 1_111_111_109_000).map { it.code.value },
        )
        // 59 s into a 30 s period leaves 1 s
        assertEquals(1, codes(accounts[0], now = 59_000).single().code.remainingSeconds)
    }

    @Test
    fun hotpMatchesRfc4226AndIgnoresTheClock() {
        val expected = listOf("755224", "287082", "359152", "969429", "338314", "254676", "287922", "162583", "399871", "520489")
        // now grows with the counter, so the codes would change if the clock were used; only
        // counters 0 to 9 decide them. HOTP reports 0 remaining seconds.
        val actual = (0L..9L).map { counter ->
            codes(OtpAccount("h", "", "n", sha1, type = OtpType.HOTP, counter = counter), now = counter * 7_777).single().code
        }
        assertEquals(expected, actual.map { it.value })
        assertEquals(0, actual.first().remainingSeconds)
    }

    @Test
    fun listFiltersByIssuerOrNameIgnoringCase() {
        val bank = OtpAccount("a", "Bank", "alice", sha1)
        val mail = OtpAccount("b", "Mail", "BOB@bank.test", sha1)
        val other = OtpAccount("c", "Other", "carol", sha1)
        // Matching ignores case on both issuer and name. "bAnK" hits the first account by its
        // issuer and the second by its name, but not the third. A blank query keeps all three in
        // input order.
        assertEquals(listOf("a", "b"), codes(bank, mail, other, now = 0, query = "bAnK").map { it.account.id })
        assertEquals(listOf("a", "b", "c"), codes(bank, mail, other, now = 0, query = "  ").map { it.account.id })
    }

    @Test
    fun base32DecodesRfc4648AndRejectsBadInput() {
        // Decoding skips spaces and dashes, ignores case and accepts = padding; encoding gives
        // upper case without padding.
        assertArrayEquals("foobar".toByteArray(), Base32Codec.decode("mzxw 6ytb-oi======"))
        assertEquals("MZXW6YTBOI", Base32Codec.encode("foobar".toByteArray()))
        assertArrayEquals(sha1, Base32Codec.decode(Base32Codec.encode(sha1)))
        // Refused inputs: empty, blank, a digit outside the alphabet, and a single character,
        // which holds only 5 bits, less than one byte.
        for (bad in listOf("", "  ", "ABC1", "A")) {
            assertThrows(IllegalArgumentException::class.java) { Base32Codec.decode(bad) }
        }
    }

    @Test
    fun validatorRejectsWhatCannotMakeCodes() {
        val good = OtpAccount("a", "", "name", sha1)
        OtpValidator.requireOtpAccount(good)
        // a tombstone placeholder keeps a one-byte secret and is still valid
        OtpValidator.requireOtpAccount(good.copy(secret = byteArrayOf(0), deletedAt = 1))
        // Each copy breaks one rule: a blank name, an empty secret, 7 digits, a period of 0 or
        // 301, and a negative counter.
        for (bad in listOf(
            good.copy(accountName = " "), good.copy(secret = ByteArray(0)), good.copy(digits = 7),
            good.copy(period = 0), good.copy(period = 301), good.copy(counter = -1),
        )) {
            assertThrows(IllegalArgumentException::class.java) { OtpValidator.requireOtpAccount(bad) }
        }
    }
}
