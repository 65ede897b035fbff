/*
 * Holds the shared pieces of a sync pass. The three lateinit fields must be assigned before they
 * are first read, or Kotlin throws. The clock defaults to UTC system time and can be replaced.
 */
package app.core

import app.sync.RemoteVaultClient
import java.time.Clock
import kotlinx.coroutines.sync.Mutex
import ru.melvadex.authenticator.data.AccountRepository
import ru.melvadex.authenticator.data.SyncConfig
import ru.melvadex.authenticator.data.SyncSettings

/** What a sync pass needs, one per process: the UI's sync, the workers and the status share it. */
class SyncHolder {
    /** Lets one pass run at a time. */
    val mutex = Mutex()
    lateinit var settings: SyncSettings
    lateinit var clientFactory: (SyncConfig) -> RemoteVaultClient
    lateinit var repository: AccountRepository
    var systemClock: Clock = Clock.systemUTC()
}
