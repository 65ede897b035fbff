/*
 * Runs one vault sync while holding the shared mutex. It loads the settings, merges the downloaded
 * vault into the local repository, then encrypts the result and uploads it against the remote
 * etag, re-merging after each conflict. The running flag is set for the whole pass and cleared in
 * finally; errors other than cancellation are recorded through failed and rethrown.
 */
package app.sync

import java.util.concurrent.CancellationException

import app.core.SyncHolder
import kotlinx.coroutines.sync.withLock

/** One full synchronisation pass. [run] is suspending and throws on failure. */
internal class SyncJob(
    private val syncHolder: SyncHolder,
) {
    suspend fun run() {
        syncHolder.mutex.withLock {
            syncHolder.settings.setRunning(true)
            try {
                val config = syncHolder.settings.load()
                // An incomplete config fails here with the credential error, or a fixed message,
                // and the generic catch below records it as a failure.
                require(config.isComplete) {
                    config.credentialError ?: "Синхронизация Nimbus не настроена"
                }
                val generation = syncHolder.settings.generation()

                val client = syncHolder.clientFactory(config)
                client.createDirectory()

                // Merge with the server version, then upload. On a conflict re-fetch
                // and re-merge; up to three attempts per run.
                var remote = client.downloadVault()
                var local = syncHolder.repository.merge(
                    remote?.let { BackupCodec.decrypt(it.body, config.vaultPassword) } ?: emptyList(),
                )
                // Counts conflicts: the first two see 0 and 1 and re-fetch, the third sees 2 and
                // raises, so there are at most three uploads.
                var attempts = 0
                while (true) {
                    val body = BackupCodec.encrypt(config.vaultPassword, local)
                    // Don't overwrite the vault if the settings changed mid-sync.
                    require(syncHolder.settings.load() == config) {
                        "Настройки изменились. Повторите синхронизацию."
                    }
                    try {
                        // The etag is null when the download found no vault.
                        client.uploadVault(body, remote?.etag)
                        break
                    } catch (conflict: VaultConflictException) {
                        if (attempts++ >= 2) error("Конфликт синхронизации не разрешён после трёх попыток")
                        remote = client.downloadVault()
                        local = syncHolder.repository.merge(
                            remote?.let { BackupCodec.decrypt(it.body, config.vaultPassword) } ?: emptyList(),
                        )
                    }
                }

                // Record success only if the settings didn't change meanwhile.
                if (syncHolder.settings.load() == config) {
                    // Uses the generation read before the network work, not a fresh one.
                    syncHolder.settings.succeeded(generation)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                syncHolder.settings.failed(e.message ?: "Ошибка синхронизации")
                throw e
            } finally {
                syncHolder.settings.setRunning(false)
            }
        }
    }
}
