/*
 * Drives sync end to end against the server object. This device's AppContainer and a second
 * SyncHolder share one remote vault file, encrypted with the vault password through BackupCodec.
 * The tests cover the first upload, two-way merge with deletions, a retry after a concurrent
 * upload, failure messages in the status, settings checks, WorkManager scheduling and SyncWorker
 * results. start() initialises WorkManager, then saves the enabled config into the app's own
 * settings; stop() closes the server.
 */
package app.sync

import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import ru.melvadex.authenticator.sync.SyncWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.core.SyncHolder
import app.keystore.KeystoreCipher
import app.otp2.OtpAccount
import app.wiring.AppContainer
import startup.StartupTask
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.melvadex.authenticator.app
import ru.melvadex.authenticator.data.AccountRepository
import ru.melvadex.authenticator.data.AppDatabase
import ru.melvadex.authenticator.data.MIGRATION_1_2
import ru.melvadex.authenticator.data.SyncConfig
import ru.melvadex.authenticator.data.SyncSettings
import ru.melvadex.authenticator.initWorkManager
import webdav.WebDavStandIn

@RunWith(RobolectricTestRunner::class)
class SyncTest {
    /**
     * The server is built with the same user and credential that the config below sends.
     */
    private val server = WebDavStandIn("alice", "app-password")
    private lateinit var config: SyncConfig
    private lateinit var device: AppContainer
    /**
     * Where the vault lives on the server: read by vaultIds and awaitVault, and written directly
     * to play another phone's upload.
     */
    private val vault = "/remote.php/dav/files/alice/.qauthenticator/vault.json"

    @Before
    fun start() {
        initWorkManager()
        // server.start() supplies the URL the config points at; enabled = true lets the sync
        // passes below run.
        config = SyncConfig(server.start(), "alice", "", credential = "app-password", vaultPassword = "vault-password-123", enabled = true)
        // device is the app's own container, so its repository and settings are the ones the
        // workers and StartupTask reach.
        device = app().container.value
        device.syncSettings.save(config)
    }

    @After
    fun stop() = server.close()

    /** Another phone: its own database and settings, built the way AppContainer builds them. */
    private fun otherDevice(): SyncHolder {
        // An in-memory database and settings saved under another name keep this phone's rows and
        // settings apart from device's.
        val crypto = KeystoreCipher()
        return SyncHolder().apply {
            repository = AccountRepository(Room.inMemoryDatabaseBuilder(app(), AppDatabase::class.java).addMigrations(MIGRATION_1_2).build(), crypto, app())
            // Saving the same config points both phones at one vault with one password.
            settings = SyncSettings(app(), crypto, "other-device").also { it.save(config) }
            clientFactory = { RemoteVaultClient(it) }
        }
    }

    private fun account(id: String) = OtpAccount(id, "Issuer", "user-$id", "secret-$id".toByteArray())

    /**
     * Active ids only: rows with deletedAt set are tombstones and are left out.
     */
    private fun ids(repository: AccountRepository) = runBlocking { repository.allIncludingDeleted() }
        .filter { it.deletedAt == null }.map { it.id }.toSet()

    /**
     * Reads and decrypts the vault on the server; !! throws if no vault has been written yet.
     */
    private fun vaultIds() = BackupCodec.decrypt(server.read(vault)!!, config.vaultPassword).filter { it.deletedAt == null }.map { it.id }.toSet()

    @Test
    fun firstSyncCreatesTheVaultOnlyIfNoneExists() = runBlocking {
        device.accountRepository.importAccounts(listOf(account("a")))
        device.syncEngine.run()
        // MKCOL creates the folder, GET finds no vault, then PUT with If-None-Match: * succeeds
        // only when no file exists, so it cannot overwrite a vault made in the meantime.
        assertEquals(listOf("MKCOL", "GET", "PUT"), server.log.map { it.method })
        assertEquals("*", server.log.last().getHeader("If-None-Match"))
        assertEquals(setOf("a"), vaultIds())
        val status = device.syncSettings.status.value
        // A finished pass sets a success time, clears dirty and error, and is no longer running.
        assertTrue(status.lastSuccess > 0 && !status.dirty && status.error == null && !status.running)
    }

    @Test
    fun twoDevicesMergeBothWaysAndDeletionsWin() = runBlocking {
        val other = otherDevice()
        device.accountRepository.importAccounts(listOf(account("a")))
        other.repository.importAccounts(listOf(account("b")))
        device.syncEngine.run()
        // Order matters: device uploads a, other merges a with its b and uploads both, then device
        // downloads b.
        SyncJob(other).run()
        device.syncEngine.run()
        assertEquals(setOf("a", "b"), ids(device.accountRepository))
        assertEquals(setOf("a", "b"), ids(other.repository))
        // the second upload names the version it read
        assertNotNull(server.log.last { it.method == "PUT" }.getHeader("If-Match"))

        // Deleting on device leaves a tombstone. After device uploads it and other merges, b is
        // gone on both sides, although other never touched its copy.
        device.accountRepository.delete(device.accountRepository.allIncludingDeleted().first { it.id == "b" })
        device.syncEngine.run()
        SyncJob(other).run()
        assertEquals(setOf("a"), ids(other.repository))
        assertEquals(setOf("a"), vaultIds())
    }

    @Test
    fun aConflictIsDownloadedMergedAndRetried() = runBlocking {
        device.accountRepository.importAccounts(listOf(account("a")))
        val other = otherDevice()
        other.repository.importAccounts(listOf(account("b")))
        // the other phone uploads first, between this device's download and upload
        server.beforePut = {
            server.beforePut = null
            server.write(vault, BackupCodec.encrypt(config.vaultPassword, runBlocking { other.repository.allIncludingDeleted() }))
        }
        // The vault changes after GET, so the first PUT is rejected. The engine downloads again,
        // merges b in and PUTs a second time, which is why two PUTs are counted.
        device.syncEngine.run()
        assertEquals(2, server.log.count { it.method == "PUT" })
        assertEquals(setOf("a", "b"), vaultIds())
        assertEquals(setOf("a", "b"), ids(device.accountRepository))
    }

    @Test
    fun failuresLeaveTheirMessageInTheStatus() = runBlocking {
        // Decryption with the configured password fails, so run throws and the same message is
        // left in the status error.
        server.write(vault, BackupCodec.encrypt("another-password-1", emptyList()))
        assertThrows(IllegalArgumentException::class.java) { runBlocking { device.syncEngine.run() } }
        assertEquals("Неверный пароль или файл повреждён", device.syncSettings.status.value.error)

        // One HTTP 500 is queued for the next request, the folder creation, so the status names
        // that step.
        server.failures += 500
        assertThrows(HttpStatusException::class.java) { runBlocking { device.syncEngine.run() } }
        assertEquals("Не удалось создать каталог синхронизации: HTTP 500", device.syncSettings.status.value.error)
    }

    @Test
    fun settingsRefuseAnIncompleteOrPlainHttpTarget() {
        // Plain http, a vault password that is too short, and credentials inside the URL are each
        // refused by save.
        assertThrows(IllegalArgumentException::class.java) { device.syncSettings.save(config.copy(serverUrl = "http://localhost:1")) }
        assertThrows(IllegalArgumentException::class.java) { device.syncSettings.save(config.copy(vaultPassword = "short")) }
        assertThrows(IllegalArgumentException::class.java) { device.syncSettings.save(config.copy(serverUrl = "https://user:pw@host")) }
        // after a successful sync, another vault password for the same vault is refused
        runBlocking { device.syncEngine.run() }
        assertThrows(IllegalArgumentException::class.java) { device.syncSettings.save(config.copy(vaultPassword = "changed-password-1")) }
        // also when the keyboard left a space after the user name
        assertThrows(IllegalArgumentException::class.java) { device.syncSettings.save(config.copy(username = "alice ", vaultPassword = "changed-password-1")) }
    }

    @Test
    fun backgroundWorksAreScheduledWithTheirConstraintsAndRunTheSync() = runBlocking {
        val workManager = WorkManager.getInstance(app())
        // getTestDriver returns non-null only after initializeTestWorkManager, which start() ran.
        val driver = WorkManagerTestInitHelper.getTestDriver(app())!!
        // what the app's start does
        StartupTask(app(), null).invoke(this)
        // single() also shows that a second scheduling does not add a second periodic entry under
        // the unique name.
        val periodic = workManager.getWorkInfosForUniqueWork("melvadex-vault-sync").get().single()
        assertEquals(NetworkType.CONNECTED, periodic.constraints.requiredNetworkType)
        // 6 × 3,600,000 ms = 21,600,000 ms, six hours.
        assertEquals(6 * 3_600_000L, periodic.periodicityInfo!!.repeatIntervalMillis)

        // unsynced settings and a local change each enqueue the change-triggered work (appended)
        device.accountRepository.importAccounts(listOf(account("a")))
        val queued = workManager.getWorkInfosForUniqueWork("melvadex-vault-changes").get()
        // Under one unique name, appended requests queue behind each other: the first waits
        // ENQUEUED and the next BLOCKED behind it.
        assertEquals(setOf(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED), queued.map { it.state }.toSet())
        val changes = queued.single { it.state == WorkInfo.State.ENQUEUED }
        assertEquals(NetworkType.CONNECTED, changes.constraints.requiredNetworkType)
        // A 2,000 ms initial delay, which the test driver clears below instead of waiting it out.
        assertEquals(2_000L, changes.initialDelayMillis)
        // Once constraints and delay are marked met, the synchronous executors run the work, and
        // awaitState polls until it succeeds.
        driver.setAllConstraintsMet(changes.id)
        driver.setInitialDelayMet(changes.id)
        awaitState(workManager, changes.id, WorkInfo.State.SUCCEEDED)
        assertEquals(setOf("a"), vaultIds())

        device.accountRepository.importAccounts(listOf(account("b")))
        // The periodic work is released the same way; awaitVault then polls the server, because
        // the outcome shows in the vault file, not in WorkInfo.
        driver.setAllConstraintsMet(periodic.id)
        driver.setPeriodDelayMet(periodic.id)
        awaitVault(setOf("a", "b"))
    }

    @Test
    fun syncWorkerSkipsSyncedChangesAndRetriesFailures() = runBlocking {
        // A new worker per call. The changesOnly input picks the change-triggered run or the full
        // run.
        fun worker(changesOnly: Boolean) = TestListenableWorkerBuilder<SyncWorker>(app()).setInputData(workDataOf("changesOnly" to changesOnly)).build()
        device.syncEngine.run()
        // The request count after a full pass; the check below shows that the change-only run made
        // no request.
        val requests = server.log.size
        // nothing changed since the last pass: the change-triggered run has nothing to upload
        assertEquals(ListenableWorker.Result.success(), worker(changesOnly = true).doWork())
        assertEquals(requests, server.log.size)
        server.failures += 500
        // A full run that hits HTTP 500 asks WorkManager to retry instead of reporting failure.
        assertEquals(ListenableWorker.Result.retry(), worker(changesOnly = false).doWork())
    }

    /**
     * Polls up to 200 × 50 ms = 10 s. On timeout it throws with the last WorkInfo in the message.
     */
    private fun awaitState(workManager: WorkManager, id: java.util.UUID, state: WorkInfo.State) {
        repeat(200) {
            if (workManager.getWorkInfoById(id).get()?.state == state) return
            Thread.sleep(50)
        }
        throw AssertionError("work $id did not reach $state: ${workManager.getWorkInfoById(id).get()}")
    }

    /**
     * Polls up to 10 s until a vault exists and holds exactly the expected ids, then asserts once
     * more, so a timeout fails with both sets shown.
     */
    private fun awaitVault(expected: Set<String>) {
        repeat(200) {
            if (server.read(vault) != null && vaultIds() == expected) return
            Thread.sleep(50)
        }
        assertEquals(expected, vaultIds())
    }

    @Test
    fun backupCodecKeepsEveryFieldAndRefusesAWrongPassword() {
        // Every field of the first account is set away from its default, so a field dropped by the
        // codec would break the equality below.
        val accounts = listOf(
            OtpAccount("1", "Issuer", "name", byteArrayOf(1, 2, 3), app.otp2.OtpType.HOTP, app.otp2.HashAlgorithm.SHA512, 8, 60, 42, 3, 1234, null, 7, "device"),
            OtpAccount("2", "", "gone", byteArrayOf(0), deletedAt = 99, updatedAt = 5),
        )
        val envelope = BackupCodec.encrypt("backup-password", accounts)
        assertEquals(accounts, BackupCodec.decrypt(envelope, "backup-password"))
        // An empty list survives the round trip as well.
        assertEquals(emptyList<OtpAccount>(), BackupCodec.decrypt(BackupCodec.encrypt("backup-password", emptyList()), "backup-password"))
        // A wrong password gives the same message as damaged data, so the two cases are not told
        // apart.
        val wrong = assertThrows(IllegalArgumentException::class.java) { BackupCodec.decrypt(envelope, "other-password") }
        assertEquals("Неверный пароль или файл повреждён", wrong.message)
        assertThrows(IllegalArgumentException::class.java) { BackupCodec.decrypt("not a backup", "backup-password") }
        // Changing the version field in the envelope to 2 makes decrypt refuse it.
        assertThrows(IllegalArgumentException::class.java) { BackupCodec.decrypt(envelope.replace("\"version\":1", "\"version\":2"), "backup-password") }
    }
}
