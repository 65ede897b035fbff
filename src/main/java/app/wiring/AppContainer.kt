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

    val settingsNotifier: SyncScheduler

    val accountRepository: AccountRepository

    val sessionState: SyncHolder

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
        settingsNotifier = SyncScheduler(context, syncSettings)
        // This is bound to SyncScheduler with caseId 0, so each repository change marks the
        // settings changed and schedules a sync.
        val onChanged = ActionReference(0, settingsNotifier, SyncScheduler::class.java, "changed", "changed()V", 0, 0)
        accountRepository = AccountRepository(
            database = db,
            crypto = cipher,
            context = context,
            onChanged = { onChanged() },
        )
        val mapper = ElementMapper(0)
        // The session state shares the same repository and settings instances as the rest of the
        // container.
        val state = SyncHolder()
        state.repository = accountRepository
        state.settings = syncSettings
        state.clientFactory = mapper as (SyncConfig) -> RemoteVaultClient
        state.systemClock = ClockProvider.current()
        sessionState = state
        syncEngine = SyncJob(state)
    }
}
