/*
 * Stores OTP accounts in a Room database as encrypted rows and turns them back into validated
 * domain accounts, setting aside rows that cannot be decoded. Local edits and backup imports go
 * through write, which serializes them on one mutex, fires the change callback and runs each in a
 * database transaction. Merge takes the same mutex and transaction but skips the callback. Every
 * write stamps the persistent device identifier and raises the revision, and merge uses the
 * revision, that identifier and the deletion mark to pick one version per account id. No method
 * here removes a row: deletion only sets deletedAt, so deleted HOTP counters can still raise later
 * imports.
 */
package ru.melvadex.authenticator.data

import android.content.Context
import androidx.room.withTransaction
import app.otp2.OtpAccount
import domain.OtpAccountComparator
import domain.OtpAccountRank
import app.otp2.OtpType
import app.keystore.KeystoreCipher
import keystore.KeystoreException
import app.otp.OtpValidator
import otp.keyOf
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * onChanged runs inside the write lock before each transaction starts, so it fires even when the
 * write then fails, and merge never calls it.
 */
class AccountRepository(
    private val database: AppDatabase,
    private val crypto: KeystoreCipher,
    context: Context,
    private val onChanged: () -> Unit = {},
) {
    private val dao = database.accounts()
    // Re-decodes the whole active list on every emission from the DAO, on the IO dispatcher;
    // unreadable rows go to the snapshot's problem list instead of failing the flow.
    val snapshot: Flow<AccountSnapshot> = dao.observeActive().map(::decodeRows).flowOn(Dispatchers.IO)
    // Read once per repository instance and generated only when none is stored, so every write
    // from this install carries the same modifiedBy value, which merge compares when revisions
    // tie.
    private val deviceId: String = context.getSharedPreferences("device-identity", Context.MODE_PRIVATE).let { preferences ->
        preferences.getString("id", null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString("id", it).commit() // Устройство должно сохранить ID до возврата идентификатора.
        }
    }
    // Kotlin's Mutex is not reentrant, so a write block must not call another write method or
    // merge, or it waits on itself forever.
    private val writeMutex = Mutex()

    // Decoding and validation failures are caught per row, so one bad row never hides the others.
    private fun decodeRows(rows: List<AccountEntity>): AccountSnapshot {
        val accounts = mutableListOf<OtpAccount>()
        val problems = mutableListOf<AccountProblem>()
        rows.forEach { row ->
            try {
                val account = row.toDomain(crypto)
                OtpValidator.requireOtpAccount(account)
                accounts += account
            } catch (exception: Exception) {
                problems += AccountProblem(
                    id = row.id,
                    issuer = row.issuer,
                    name = row.name,
                    message = if (
                        exception is KeystoreException
                    ) {
                        // A keystore failure keeps its own message, or an empty one if it has
                        // none; every other failure gets the generic corruption text.
                        exception.message ?: ""
                    } else {
                        "Запись повреждена или её ключ недоступен. Исходные данные сохранены."
                    },
                )
            }
        }
        return AccountSnapshot(accounts, problems)
    }

    // The result counts new accounts, duplicates whose key already exists in the database or
    // earlier in this input, and unreadable rows replaced on restore. Deleted entries in the input
    // are validated and counted in the size check but otherwise skipped.
    suspend fun importAccounts(accounts: List<OtpAccount>, restore: Boolean = false): ImportResult = write {
        require(accounts.size in 1..10_000) {
            "Неподдерживаемое число аккаунтов"
        }
        accounts.forEach(OtpValidator::requireOtpAccount)

        // Ids must be unique across the whole input, deleted entries included.
        require(accounts.map(OtpAccount::id).toSet().size == accounts.size) {
            "В копии повторяются идентификаторы аккаунтов"
        }

        val existingRows = dao.getAllIncludingDeleted()
        // Only decodable active rows can be duplicates; deleted or unreadable rows never match a
        // key.
        val existingSnapshot = decodeRows(existingRows.filter { it.deletedAt == null })
        val existingByKey = existingSnapshot.accounts.associateBy { keyOf(it) }.toMutableMap()
        // Baselines come from every decodable row, deleted ones too, so re-importing an HOTP
        // account never lowers its counter. Example: a deleted row at counter 25 and an imported
        // counter of 10 give 25.
        val hotpBaselines = existingRows.mapNotNull { row ->
            try {
                row.toDomain(crypto).takeIf { it.type == OtpType.HOTP }
            } catch (exception: Exception) {
                null
            }
        }
            .groupBy { keyOf(it) }
            .mapValues { (_, values) -> values.maxOf(OtpAccount::counter) }
        val rowsById = existingRows.associateBy { it.id }
        // New accounts go after the current last position: an empty table gives null and numbering
        // starts at 0, and a maximum of 4 starts it at 5.
        var position = (dao.maxPosition() ?: -1) + 1
        var imported = 0
        var duplicates = 0
        var replaced = 0
        val rows = mutableListOf<AccountEntity>()

        accounts.filter { it.deletedAt == null }.forEach { account ->
            val key = keyOf(account)
            val existing = existingByKey[key]
            if (existing == null) {
                val existingRow = rowsById[account.id]
                // При восстановлении недоступная запись с тем же ID заменяется, иначе копия получает новый ID.
                val replace = restore && existingSnapshot.problems.any { it.id == account.id }
                // Any stored row with this id, whether active, deleted or a different account,
                // forces a fresh id unless this is the restore replacement.
                val targetId = if (existingRow != null && !replace) {
                    UUID.randomUUID().toString()
                } else {
                    account.id
                }
                val counter = if (account.type == OtpType.HOTP) {
                    maxOf(account.counter, hotpBaselines[key] ?: 0L)
                } else {
                    account.counter
                }
                // The revision is one above the larger of the imported and stored revisions.
                // Imported 3 against a stored row at 7 gives 8.
                val normalized = account.copy(
                    id = targetId,
                    counter = counter,
                    position = position++,
                    updatedAt = System.currentTimeMillis(),
                    revision = maxOf(account.revision, existingRow?.revision ?: 0L) + 1,
                    modifiedBy = deviceId,
                )
                if (replace) {
                    replaced += 1
                    // replace implies a problem row with this ID, and problems come from
                    // existingRows, so the lookup is non-null.
                    // The undecodable row is kept as a deleted copy under a fresh ID, so its
                    // stored data survives the replacement.
                    rows += existingRow!!.copy(
                        id = UUID.randomUUID().toString(),
                        deletedAt = System.currentTimeMillis(),
                    )
                } else {
                    imported += 1
                }
                rows += AccountEntity.from(normalized, crypto)
                // Later entries in the same import with this key now count as duplicates instead of
                // new accounts.
                existingByKey[key] = normalized
            } else {
                // A duplicate never overwrites metadata or secret. Only a higher HOTP counter is
                // carried over, and that bumps the existing account's revision.
                duplicates += 1
                if (
                    account.type == OtpType.HOTP && account.counter > existing.counter
                ) {
                    val advanced = existing.copy(
                        counter = account.counter,
                        updatedAt = System.currentTimeMillis(),
                        revision = existing.revision + 1,
                        modifiedBy = deviceId,
                    )
                    rows += AccountEntity.from(advanced, crypto)
                    existingByKey[key] = advanced
                }
            }
        }

        // Validation and encryption all happen before this single upsert, so an exception thrown
        // earlier writes nothing.
        dao.upsertAll(rows)
        ImportResult(imported, duplicates, replaced)
    }

    // An existing id keeps the given position, and a new one is appended. The revision follows the
    // same max-plus-one rule as import, and unlike updateMetadata the fields are not trimmed.
    suspend fun save(account: OtpAccount) = write {
        OtpValidator.requireOtpAccount(account)
        val existing = dao.find(account.id)
        val row = AccountEntity.from(
            account.copy(
                position = if (existing != null) account.position else (dao.maxPosition() ?: -1) + 1,
                updatedAt = System.currentTimeMillis(),
                revision = maxOf(account.revision, existing?.revision ?: 0L) + 1,
                modifiedBy = deviceId,
            ),
            crypto,
        )
        dao.upsert(row)
    }

    suspend fun updateMetadata(id: String, issuer: String, name: String) = write {
        val row = dao.find(id) ?: error("Аккаунт не найден")
        val account = row.toDomain(crypto) ?: error("Аккаунт не найден")
        require(account.deletedAt == null) {
            "Аккаунт уже удалён"
        }
        val updated = account.copy(
            issuer = issuer.trim(),
            accountName = name.trim(),
            updatedAt = System.currentTimeMillis(),
            revision = account.revision + 1,
            modifiedBy = deviceId,
        )
        // Validation runs on the trimmed values, so exactly what is stored is checked.
        OtpValidator.requireOtpAccount(updated)
        dao.upsert(AccountEntity.from(updated, crypto))
    }

    // allIncludingDeleted throws when any active local row is unreadable, which aborts the merge
    // before anything is written.
    suspend fun merge(remoteAccounts: List<OtpAccount>): List<OtpAccount> = withContext(Dispatchers.IO) {
        writeMutex.withLock {
            database.withTransaction {
                remoteAccounts.forEach(OtpValidator::requireOtpAccount)
                val local = allIncludingDeleted()
                val accounts = (local + remoteAccounts)
                    .groupBy(OtpAccount::id)
                    .map { (_, candidates) ->
                        // Удаление имеет приоритет над активными версиями.
                        val deleted = candidates.filter { it.deletedAt != null }
                        val pool = deleted.ifEmpty { candidates }
                        // A deleted version beats every active one regardless of revision. Within
                        // the pool the higher revision wins, then the lexicographically greater
                        // modifiedBy, then updatedAt (counted only for versions with a blank
                        // modifiedBy), then OtpAccountRank. On a full tie the earlier element
                        // stays, and local versions come first, so the local one wins.
                        pool.reduce { accepted, candidate ->
                            val revision = accepted.revision.compareTo(candidate.revision)
                            val modifier = if (revision != 0) {
                                revision
                            } else {
                                accepted.modifiedBy.compareTo(
                                    candidate.modifiedBy,
                                )
                            }
                            val time = if (modifier != 0) {
                                modifier
                            } else {
                                (accepted.updatedAt.takeIf { accepted.modifiedBy.isBlank() } ?: 0L).compareTo(
                                    candidate.updatedAt.takeIf { candidate.modifiedBy.isBlank() } ?: 0L,
                                )
                            }
                            val ordered = if (time != 0) {
                                time
                            } else {
                                compareValues(OtpAccountRank.rank(accepted), OtpAccountRank.rank(candidate))
                            }
                            if (ordered >= 0) accepted else candidate
                        }.let { accepted ->
                            if (accepted.type != OtpType.HOTP) {
                                return@let accepted
                            }
                            // The counter becomes the highest among all versions of this id
                            // sharing its key, including active versions that lost to a deletion.
                            // Example: local revision 5 at counter 12 and remote revision 6 at
                            // counter 9 give the remote version with counter 12.
                            val key = keyOf(accepted)
                            val relatedCandidates = candidates.filter { keyOf(it) == key }
                            accepted.copy(
                                counter = relatedCandidates
                                    .map(OtpAccount::counter)
                                    .reduce { counter, candidate ->
                                        if (
                                            counter >= candidate
                                        ) {
                                            counter
                                        } else {
                                            candidate
                                        }
                                    },
                            )
                        }
                    }
                    .sortedWith(OtpAccountComparator())
                // A local version that wins unchanged is not written back, so an unreadable
                // deleted row keeps its stored data rather than the placeholder made for it.
                dao.upsertAll(accounts.filter { account -> local.none { it === account } }.map { AccountEntity.from(it, crypto) })
                // The returned list includes deleted accounts, sorted with OtpAccountComparator.
                accounts
            }
        }
    }

    // This is a soft delete: the row stays with deletedAt set so merge can carry the deletion
    // elsewhere. A missing row is ignored, and deleting an already deleted account bumps its
    // revision and deletedAt again.
    suspend fun delete(account: OtpAccount) = write {
        val row = dao.find(account.id) ?: return@write
        val local = row.toDomain(crypto) ?: return@write
        val now = System.currentTimeMillis()
        dao.upsert(
            AccountEntity.from(
                local.copy(
                    deletedAt = now,
                    updatedAt = now,
                    revision = local.revision + 1,
                    modifiedBy = deviceId,
                ),
                crypto,
            ),
        )
    }

    // The counter advances from the stored version, not from the passed account. A missing row is
    // ignored, while a deleted or non-HOTP one throws.
    suspend fun increment(account: OtpAccount) = write {
        val row = dao.find(account.id) ?: return@write
        val local = row.toDomain(crypto) ?: return@write
        require(local.deletedAt == null && local.type == OtpType.HOTP) {
            "Аккаунт HOTP недоступен"
        }
        // This check keeps counter + 1 from overflowing.
        require(local.counter < Long.MAX_VALUE) {
            "Счётчик HOTP достиг предела"
        }
        val updated = local.copy(
            counter = local.counter + 1,
            updatedAt = System.currentTimeMillis(),
            revision = local.revision + 1,
            modifiedBy = deviceId,
        )
        dao.upsert(AccountEntity.from(updated, crypto))
    }

    // This takes no lock itself; merge calls it while holding the write lock.
    suspend fun allIncludingDeleted(): List<OtpAccount> = withContext(Dispatchers.IO) {
        dao.getAllIncludingDeleted().map { row ->
            try {
                row.toDomain(crypto).also(OtpValidator::requireOtpAccount)
            } catch (exception: Exception) {
                // An unreadable active row is fatal here, while an unreadable deleted row still
                // yields an entry so its deletion can take part in merge.
                if (row.deletedAt == null) {
                    throw IllegalStateException(
                        "Синхронизация остановлена: есть недоступные записи. Восстановите их из копии.",
                        exception,
                    )
                }
                // Недоступная удалённая запись передаётся заглушкой без секрета.
                OtpAccount(
                    id = row.id,
                    issuer = row.issuer,
                    accountName = row.name.ifBlank {
                        "Удалённый аккаунт"
                    },
                    secret = byteArrayOf(0),
                    updatedAt = row.updatedAt,
                    deletedAt = row.deletedAt,
                    revision = row.revision,
                    modifiedBy = row.modifiedBy,
                )
            }
        }
    }

    // Only active accounts are returned, and the backup fails outright rather than silently leave
    // out unreadable rows.
    suspend fun backupAccounts(): List<OtpAccount> = withContext(Dispatchers.IO) {
        val snapshot = decodeRows(dao.getAllIncludingDeleted().filter { it.deletedAt == null })
        if (snapshot.problems.isNotEmpty()) {
            error("Нельзя создать полную копию: есть недоступные записи. Сначала восстановите их.")
        }
        snapshot.accounts
    }

    // If the block throws, the Room transaction rolls back every DAO write made inside it, but
    // onChanged has already run.
    private suspend fun <T> write(block: suspend () -> T): T = withContext(Dispatchers.IO) {
        writeMutex.withLock {
            onChanged()
            database.withTransaction { block() }
        }
    }
}
