/*
 * Tests AccountRepository over an in-memory Room database built with the same migration, and a
 * KeystoreCipher. It covers import with duplicate detection, input checks, HOTP counter floors,
 * unreadable rows, a missing device key, edits, tombstones and the sync merge rules. snapshot()
 * takes the first emission of the repository's flow, which gives the accounts and problems as
 * stored at that moment.
 */
package ru.melvadex.authenticator.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.keystore.KeystoreCipher
import app.otp2.OtpAccount
import app.otp2.OtpType
import java.security.KeyStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * JUnit makes a new instance for each test, so every test gets its own empty database, closed
     * in close().
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).addMigrations(MIGRATION_1_2).build()
    private val crypto = KeystoreCipher()
    private var changes = 0
    /**
     * The trailing lambda is called on changes; counting the calls lets a test check that writes
     * notify.
     */
    private val repository = AccountRepository(database, crypto, context) { changes++ }

    @After
    fun close() = database.close()

    /**
     * name defaults to the id and the issuer is fixed, so only the secret can make two test
     * accounts the same key.
     */
    private fun account(id: String, secret: String, type: OtpType = OtpType.TOTP, counter: Long = 0, name: String = id) =
        OtpAccount(id, "Issuer", name, secret.toByteArray(), type = type, counter = counter)

    private fun snapshot() = runBlocking { repository.snapshot.first() }

    @Test
    fun importAddsNewAccountsAndCountsDuplicates(): Unit = runBlocking {
        val first = repository.importAccounts(listOf(account("a", "secret-a"), account("b", "secret-b")))
        // the same key again, and twice in one import
        val second = repository.importAccounts(listOf(account("c", "secret-a"), account("d", "secret-c"), account("e", "secret-c")))
        assertEquals(ImportResult(2, 0), first)
        assertEquals(ImportResult(1, 2), second)
        assertEquals(listOf("a", "b", "d"), snapshot().accounts.map { it.id })
        // Positions run 0, 1, 2 across both imports, in import order and without gaps.
        assertEquals(listOf(0, 1, 2), snapshot().accounts.map { it.position })
        assertTrue(changes > 0)
    }

    @Test
    fun importRefusesInvalidOrRepeatedInput(): Unit = runBlocking {
        // Each refusal throws before anything is written: an empty list, one id twice in a single
        // import, and 7 digits. The snapshot stays empty.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { repository.importAccounts(emptyList()) } }
        assertThrows(IllegalArgumentException::class.java) {
            runBlocking { repository.importAccounts(listOf(account("a", "one"), account("a", "two"))) }
        }
        assertThrows(IllegalArgumentException::class.java) {
            runBlocking { repository.importAccounts(listOf(account("a", "one").copy(digits = 7))) }
        }
        assertTrue(snapshot().accounts.isEmpty())
    }

    @Test
    fun hotpCounterNeverGoesBelowOneAlreadyUsed(): Unit = runBlocking {
        repository.importAccounts(listOf(account("h", "hotp-key", OtpType.HOTP, counter = 5)))
        repository.delete(snapshot().accounts.single())
        repository.importAccounts(listOf(account("h2", "hotp-key", OtpType.HOTP, counter = 1)))
        // The deleted HOTP row had counter 5. Importing the same key again at 1 keeps 5, so codes
        // already shown are not generated again.
        assertEquals(5L, snapshot().accounts.single().counter)
        // a later import with a higher counter advances the stored one
        assertEquals(ImportResult(0, 1), repository.importAccounts(listOf(account("h3", "hotp-key", OtpType.HOTP, counter = 9))))
        // The higher counter 9 is taken, although the import counts as 0 added and 1 duplicate.
        assertEquals(9L, snapshot().accounts.single().counter)
    }

    @Test
    fun unreadableRowIsAProblemAndRestoreReplacesIt(): Unit = runBlocking {
        repository.importAccounts(listOf(account("a", "secret-a")))
        // Copying a real row under a new id, with an encryptedSecret that cannot be decrypted,
        // makes an unreadable row.
        val stored = database.accounts().find("a")!!
        database.accounts().upsert(stored.copy(id = "broken", encryptedSecret = "AAAA", name = "lost"))
        // An unreadable row is reported as a problem, and the other accounts still load.
        val problem = snapshot().problems.single()
        assertEquals("broken", problem.id)
        assertEquals("Запись повреждена или её ключ недоступен. Исходные данные сохранены.", problem.message)
        // an ordinary import gives the copy a new id; a restore replaces the unreadable row
        val restored = repository.importAccounts(listOf(account("broken", "secret-b", name = "lost")), restore = true)
        // The third value counts rows replaced by the restore.
        assertEquals(ImportResult(0, 0, 1), restored)
        assertTrue(snapshot().problems.isEmpty())
        assertEquals(setOf("a", "broken"), snapshot().accounts.map { it.id }.toSet())
        // the unreadable data is kept as a deleted copy, and a sync merge leaves it as it is
        repository.merge(emptyList())
        // merge with an empty remote list leaves that deleted row and its original ciphertext in
        // place.
        assertEquals(1, database.accounts().getAllIncludingDeleted().count { it.deletedAt != null && it.encryptedSecret == "AAAA" })
    }

    @Test
    fun missingDeviceKeyShowsTheKeystoreMessage(): Unit = runBlocking {
        repository.importAccounts(listOf(account("a", "secret-a")))
        // Deleting the entry under crypto.alias leaves every stored secret without a key to
        // decrypt it.
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry(crypto.alias)
        try {
            // Reading then gives the key-store message instead of the damaged-row one.
            // backupAccounts throws IllegalStateException rather than exporting.
            assertEquals("Ключ устройства недоступен. Восстановите аккаунты из зашифрованной копии.", snapshot().problems.single().message)
            assertThrows(IllegalStateException::class.java) { runBlocking { repository.backupAccounts() } }
        } finally {
            // the stand-in key store lives as long as the JVM: give the next test a key again
            crypto.getOrCreateKey(allowCreate = true)
        }
    }

    @Test
    fun saveEditIncrementAndDelete(): Unit = runBlocking {
        repository.save(account("t", "totp-key"))
        repository.save(account("h", "hotp-key", OtpType.HOTP))
        // Issuer and name are trimmed, and the edit raises revision from 1 to 2.
        repository.updateMetadata("t", "  New issuer ", " New name ")
        val edited = snapshot().accounts.first { it.id == "t" }
        assertEquals("New issuer" to "New name", edited.issuer to edited.accountName)
        assertEquals(2L, edited.revision)
        // A name that is blank after trimming is refused.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { repository.updateMetadata("t", "x", " ") } }

        // increment adds 1 to a HOTP counter, and throws for the TOTP account.
        repository.increment(snapshot().accounts.first { it.id == "h" })
        assertEquals(1L, snapshot().accounts.first { it.id == "h" }.counter)
        assertThrows(IllegalArgumentException::class.java) { runBlocking { repository.increment(edited) } }

        // Delete keeps the row as a tombstone with deletedAt set and revision 3, one past the
        // edit.
        repository.delete(edited)
        assertEquals(listOf("h"), snapshot().accounts.map { it.id })
        val tombstone = repository.allIncludingDeleted().first { it.id == "t" }
        assertNotNull(tombstone.deletedAt)
        assertEquals(3L, tombstone.revision)
    }

    @Test
    fun mergeFollowsItsRules(): Unit = runBlocking {
        repository.save(account("del", "k1"))
        repository.save(account("rev", "k2"))
        repository.save(account("by", "k3"))
        repository.save(account("hotp", "k4", OtpType.HOTP, counter = 7))
        // Local rows keyed by id, so each remote copy starts from the stored row and changes only
        // what its rule needs.
        val local = repository.allIncludingDeleted().associateBy { it.id }
        // merge writes its result and returns the merged rows, keyed here by id, so snapshot()
        // sees the outcome.
        val merged = repository.merge(
            listOf(
                // a deletion wins over a newer active edit
                local.getValue("del").copy(revision = 1, deletedAt = 5, modifiedBy = "other"),
                local.getValue("rev").copy(accountName = "remote", revision = 9, modifiedBy = "other"),
                // on equal revisions the larger modifiedBy wins
                local.getValue("by").copy(accountName = "zzz", modifiedBy = "\uffff"),
                // HOTP keeps the highest counter of both sides
                local.getValue("hotp").copy(accountName = "remote hotp", revision = 5, counter = 3),
                account("new", "k5").copy(revision = 1, modifiedBy = "other"),
            ),
        ).associateBy { it.id }
        assertNotNull(merged.getValue("del").deletedAt)
        assertEquals("remote", merged.getValue("rev").accountName)
        assertEquals("zzz", merged.getValue("by").accountName)
        assertEquals("remote hotp" to 7L, merged.getValue("hotp").accountName to merged.getValue("hotp").counter)
        assertEquals(setOf("rev", "by", "hotp", "new"), snapshot().accounts.map { it.id }.toSet())
        assertNull(merged.getValue("new").deletedAt)
    }

    @Test
    fun mergeTieBreaksOnTimeThenRank(): Unit = runBlocking {
        // An empty modifiedBy takes that tie-breaker away. Writing through AccountEntity.from
        // skips the repository, so the stored row keeps exactly these values.
        val blank = account("x", "k").copy(modifiedBy = "", updatedAt = 10)
        database.accounts().upsert(AccountEntity.from(blank, crypto))
        // without a modifier the newer updatedAt wins
        assertEquals("later", repository.merge(listOf(blank.copy(accountName = "later", updatedAt = 20))).single().accountName)
        // a full tie is decided by the content's rank, whichever side it comes from
        val stored = repository.allIncludingDeleted().single()
        // Same revision, modifier and time as the stored row; only the content differs.
        val other = stored.copy(accountName = "a-other")
        val first = repository.merge(listOf(other)).single()
        val reversed = repository.merge(listOf(stored)).single()
        // Merging other in, then the stored row back, ends with the same name both ways, so the
        // winner depends on content and not on which side is local.
        assertEquals(first.accountName, reversed.accountName)
    }
}
