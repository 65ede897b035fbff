package app.wiring

import android.content.Context
import androidx.room.Room
import app.clock.ClockProvider
import app.keystore.KeystoreCipher
import app.core.SyncHolder
import app.sync.ElementMapper
import app.sync.RemoteVaultClient
import app.sync.SyncJob
import app.sync.SyncScheduler
import ru.melvadex.authenticator.data.AccountRepository
import ru.melvadex.authenticator.data.AppDatabase
import ru.melvadex.authenticator.data.MIGRATION_1_2
import ru.melvadex.authenticator.data.SyncConfig
import ru.melvadex.authenticator.data.SyncSettings

/**
 * Each construction builds a new set of app-wide objects, including its own database and cipher.
 */
class AppContainer(context: Context) {

    val syncSettings: SyncSettings

    val syncScheduler: SyncScheduler

    val accountRepository: AccountRepository

    val syncHolder: SyncHolder

    /** One sync pass over the shared state; SyncWorker and the sync button run it. */
    internal val syncEngine: SyncJob

    init {
        // one cipher instance is shared by the settings and the repository
        val cipher = KeystoreCipher()
        // The database is upgraded from version 1 by MIGRATION_1_2, the only migration registered.
        val db = Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "qauth.db",
        ).addMigrations(MIGRATION_1_2)
            .build()
        syncSettings = SyncSettings(context, crypto = cipher)
        syncScheduler = SyncScheduler(context, syncSettings)
        // This is bound to SyncScheduler with caseId 0, so each repository change marks the
        // settings changed and schedules a sync.
        val onChanged = ActionReference(0, syncScheduler, SyncScheduler::class.java, "changed", "changed()V", 0, 0)
        accountRepository = AccountRepository(
            database = db,
            crypto = cipher,
            context = context,
            onChanged = { onChanged() },
        )
        // The sync holder shares the same repository and settings instances as the rest of the
        // container.
        val holder = SyncHolder()
        holder.repository = accountRepository
        holder.settings = syncSettings
        holder.clientFactory = ElementMapper(0) as (SyncConfig) -> RemoteVaultClient
        holder.systemClock = ClockProvider.current()
        syncHolder = holder
        syncEngine = SyncJob(holder)
    }
}
