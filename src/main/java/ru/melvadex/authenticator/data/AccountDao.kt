package ru.melvadex.authenticator.data

import kotlinx.coroutines.flow.Flow

interface AccountDao {
    fun observeActive(): Flow<List<AccountEntity>>

    /**
     * Unlike observeActive, this also returns deleted accounts, which purgeTombstones can later
     * remove.
     */
    suspend fun getAllIncludingDeleted(): List<AccountEntity>

    suspend fun find(id: String): AccountEntity?

    suspend fun upsert(account: AccountEntity)

    suspend fun upsertAll(accounts: List<AccountEntity>)

    suspend fun maxPosition(): Int?

    suspend fun purgeTombstones(olderThan: Long)
}
