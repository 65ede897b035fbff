/*
 * Holds the main screen's state and runs its actions in viewModelScope. uiState combines four
 * sources into one MainUiState: the account snapshot (re-read when reloadTrigger changes),
 * importLink as the query, a ticking clock and the sync status. Actions go through performAction,
 * which lets one run at a time via isBusy and turns exceptions into messages on events.
 * runUnlocked puts the unlock check in front of performAction. Import links wait in linkBuffer
 * until startPendingImport finds the app unlocked, idle and without a pending preview. Backups
 * take two calls: prepareBackup encrypts ahead of time, and writeBackup stores the result once a
 * document uri exists.
 */
package app.authenticator.ui

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import otp.keyOf
import app.otp2.OtpAccount
import app.authenticator.model.LinkBuffer
import app.sync.BackupCodec
import app.wiring.ActionReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ru.melvadex.authenticator.QAuthenticatorApplication
import ru.melvadex.authenticator.data.BackupDocuments
import ru.melvadex.authenticator.data.SyncConfig
import ru.melvadex.authenticator.data.SyncStatus

class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * A ViewModel created with any other Application class throws ClassCastException here.
     */
    val container = (application as QAuthenticatorApplication).container.value
    val documents = BackupDocuments(application.contentResolver)
    /**
     * Written only by setQuery; uiState uses it as the query.
     */
    val importLink = MutableStateFlow("")
    /**
     * Only a new value makes flatMapLatest drop the current snapshot flow and subscribe again,
     * since a StateFlow skips equal values.
     */
    val reloadTrigger = MutableStateFlow(0)
    val linkBuffer = LinkBuffer()
    /**
     * Buffered so showMessage's trySend keeps messages while no one collects, until the buffer
     * fills.
     */
    val events = Channel<String>(Channel.BUFFERED)
    /**
     * receiveAsFlow gives each message to one collector only, so two collectors would split the
     * messages between them.
     */
    val eventFlow = events.receiveAsFlow()
    val pendingImport = MutableStateFlow<ImportPreview?>(null)
    val pendingImportState: StateFlow<ImportPreview?> = pendingImport
    val isBusy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = isBusy
    val manualForm = MutableStateFlow(ManualFields())
    val restoreUri = MutableStateFlow<Uri?>(null)

    /**
     * combine emits only after all four sources have emitted once, and until then the initial
     * MainUiState below is the value. WhileSubscribed(5000) keeps the sources running for 5
     * seconds after the last subscriber leaves.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState = combine(
        reloadTrigger.flatMapLatest { container.accountRepository.snapshot },
        importLink,
        flow { TickerLoop()(this) },
        container.syncSettings.status,
        { snapshot, query, now, status -> AccountCodeGenerator(snapshot, query, now, status).generate() },
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        MainUiState(emptyList(), emptyList(), "", SyncStatus(), true),
    )

    suspend fun showImportPreview(accounts: List<OtpAccount>, merge: Boolean) {
        // Entries with deletedAt set are neither imported nor counted as duplicates.
        val active = accounts.filter { it.deletedAt == null }
        if (active.isEmpty()) {
            throw IllegalArgumentException("В копии нет активных аккаунтов")
        }
        // The snapshot is read once, so the duplicate count does not follow later changes to the
        // accounts.
        val snapshot = container.accountRepository.snapshot.first()
        // Every imported key that is already known (stored or earlier in the copy) counts as a duplicate
        val knownKeys = snapshot.accounts.map { keyOf(it) }.toMutableSet()
        // E.g. stored {a} and copy [a, b, b]: a and the second b fail add, giving 2.
        val duplicates = active.count { !knownKeys.add(keyOf(it)) }
        // A non-null preview also keeps startPendingImport from taking links until the preview is
        // cleared.
        pendingImport.value = ImportPreview(active, duplicates, merge)
    }

    /**
     * The lock check comes before the busy check, so a locked app gets the unlock message even
     * while an action runs.
     */
    suspend fun runUnlocked(action: suspend (MainViewModel) -> Unit): String? {
        if (!linkBuffer.unlocked) {
            return "Разблокируйте приложение"
        }
        return performAction { action(this) }
    }

    fun showMessage(message: String) {
        // trySend never suspends. When the buffer is full, the message is dropped and the failed
        // result is ignored.
        events.trySend(message)
    }

    // Returns the error text, or null when the action succeeded
    suspend fun performAction(action: suspend () -> Unit): String? {
        // Only one action runs at a time; this busy message is returned but not sent to events.
        if (isBusy.value) {
            return "Дождитесь завершения текущей операции"
        }
        // The flag is set before the action starts, so a nested performAction call from inside the
        // action is refused too.
        isBusy.value = true
        var error: String? = null
        try {
            action()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it still propagates; finally still clears the busy flag.
            throw e
        } catch (e: Exception) {
            error = e.message ?: "Не удалось выполнить операцию"
            // The text is sent to events and also returned to the caller.
            showMessage(error)
        } finally {
            isBusy.value = false
            // A link buffered while busy starts now; startPendingImport re-checks busy and the
            // pending preview.
            startPendingImport()
        }
        return error
    }

    fun startPendingImport() {
        // Nothing starts while an action runs or a preview awaits confirmation; the link stays
        // buffered.
        if (!isBusy.value && pendingImport.value == null) {
            // The pending link is only taken while the app is unlocked
            val link: String?
            if (!linkBuffer.unlocked) {
                // When the app is locked, the buffered link is left in place for a later call.
                link = null
            } else {
                link = linkBuffer.pendingLink
                // Cleared before launching, so each buffered link is taken once.
                linkBuffer.pendingLink = null
            }
            if (link == null) {
                return
            }
            // The import runs in a new coroutine, so this method returns before the import starts.
            viewModelScope.launch { ImportLinkAction(this@MainViewModel, link)() }
        }
    }

    fun queueImportLink(value: String) {
        try {
            // Links over 1,000,000 characters are never buffered; the error goes to events.
            if (value.length > 1000000) {
                throw IllegalArgumentException("Ссылка импорта слишком большая")
            }
            // A newer link replaces one not yet started.
            linkBuffer.pendingLink = value
            // The link may start at once; otherwise it waits, for example until the running action
            // ends and performAction calls this again.
            startPendingImport()
        } catch (e: Exception) {
            showMessage(e.message ?: "Ошибка импорта")
        }
    }

    fun startSync() {
        // Skips when the app is locked or a sync is already running.
        if (linkBuffer.unlocked && !container.syncSettings.status.value.running) {
            viewModelScope.launch { SyncRunner(this@MainViewModel)() }
        }
    }

    /** The backup envelope made by prepareBackup, written once the system has created the document. */
    private var preparedBackup: Deferred<String>? = null

    fun setQuery(query: String) {
        // Each change re-runs the combine with the new query.
        importLink.value = query
    }

    fun consumeHotp(account: OtpAccount) {
        // The coroutine belongs to viewModelScope, so it ends when the view model is cleared
        // rather than when the caller's screen leaves.
        viewModelScope.launch(block = IncrementAccountCoroutine(this, account))
    }

    fun removeAccount(account: OtpAccount) {
        viewModelScope.launch(block = DeleteAccountCoroutine(this, account))
    }

    fun renameAccount(account: OtpAccount, issuer: String, name: String) {
        viewModelScope.launch { runUnlocked { MetadataUpdater(it, account, issuer, name)() } }
    }

    suspend fun saveSyncConfig(config: SyncConfig) {
        runUnlocked { ConfigSyncAction(it, config)() }
    }

    fun retryRead() {
        ActionReference(0, this, MainViewModel::class.java, "retryRead", "retryRead()V", 0, 10).invoke()
    }

    fun dismissPreview() {
        ActionReference(0, this, MainViewModel::class.java, "dismissPreview", "dismissPreview()V", 0, 7).invoke()
    }

    fun confirmImport() {
        ActionReference(0, this, MainViewModel::class.java, "confirmImport", "confirmImport()V", 0, 8).invoke()
    }

    /** Encrypts every readable account under the password, ready for the document the user picks next. */
    fun prepareBackup(password: String) {
        // Cancels an unfinished encryption, so only the latest password's envelope can be written.
        preparedBackup?.cancel()
        // async starts at once on Dispatchers.Default, so the encryption runs while the user is
        // still choosing the document.
        preparedBackup = viewModelScope.async(Dispatchers.Default) {
            BackupCodec.encrypt(password, container.accountRepository.backupAccounts())
        }
    }

    /** Writes the prepared envelope to the created document; a null uri (picker cancelled) drops it. */
    fun writeBackup(uri: Uri?) {
        // With nothing prepared, the call does nothing. The field is cleared first, so each
        // envelope is written at most once.
        val prepared = preparedBackup ?: return
        preparedBackup = null
        // Cancelling stops any encryption that is still running, and returns Unit.
        if (uri == null) return prepared.cancel()
        viewModelScope.launch {
            val envelope = try {
                prepared.await()
            } catch (e: CancellationException) {
                // Cancellation propagates and is not reported as a failed backup.
                throw e
            } catch (e: Exception) {
                // On an encryption error, nothing is written and only the message is shown.
                return@launch showMessage(e.message ?: "Не удалось подготовить резервную копию")
            }
            WriteBackupLambda(this@MainViewModel, uri, envelope)(this)
        }
    }

    /** Opens a backup file with its password as a restore-mode preview; success closes the password dialog. */
    fun restoreBackup(uri: Uri, password: String) {
        // The text that RestoreBackupAction returns is dropped here; errors raised inside
        // performAction still reach events.
        viewModelScope.launch { RestoreBackupAction(this@MainViewModel, uri)(password) }
    }
}


/**
 * Reads only the container and keeps no state in the view model.
 */
fun loadSyncConfig(viewModel: MainViewModel): SyncConfig = viewModel.container.syncSettings.load()

/** Saves the settings, then schedules the periodic sync they allow (or cancels it). */
fun saveSyncConfig(viewModel: MainViewModel, config: SyncConfig) {
    viewModel.container.syncSettings.save(config)
    // Runs after save, so the scheduler is called once the new config is stored.
    viewModel.container.syncScheduler.schedulePeriodicSync()
}

/**
 * Works on its arguments only and touches no view-model state.
 */
fun parseBackup(content: String, password: String): List<OtpAccount> = BackupCodec.decrypt(content, password)

/**
 * Used by PrepareBackupAction. It only starts the encryption and returns before that finishes.
 */
fun prepareBackup(viewModel: MainViewModel, password: String) = viewModel.prepareBackup(password)
