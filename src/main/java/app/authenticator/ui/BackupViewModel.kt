package app.authenticator.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.authenticator.common.accountKey
import app.authenticator.model.Account
import app.authenticator.model.LinkBuffer
import kotlinx.coroutines.CancellationException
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
import kotlinx.coroutines.launch
import ru.melvadex.authenticator.QAuthenticatorApplication
import ru.melvadex.authenticator.data.BackupDocuments
import ru.melvadex.authenticator.data.SyncStatus

class BackupViewModel(application: Application) : AndroidViewModel(application) {
    val repository = (application as QAuthenticatorApplication).repository
    val documents = BackupDocuments(application.contentResolver)
    val importLink = MutableStateFlow("")
    var lastUrl: String? = null
    val progressCount = MutableStateFlow(0)
    val linkBuffer = LinkBuffer()
    /**
     * Buffered so showError's trySend keeps messages while no one collects, until the buffer
     * fills.
     */
    val events = Channel<String>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()
    val pendingImport = MutableStateFlow<ImportPreview?>(null)
    val pendingImportState: StateFlow<ImportPreview?> = pendingImport
    val isBusy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = isBusy
    val uiState = MutableStateFlow(AddAccountForm())
    val resultState = MutableStateFlow<String?>(null)

    @OptIn(ExperimentalCoroutinesApi::class)
    val syncState = combine(
        progressCount.flatMapLatest(AccountListLoader(this)),
        importLink,
        flow(BackupFilesSource()),
        repository.sync.getStatus(),
        BackupUiStateCombiner(),
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        BackupUiState(emptyList(), emptyList(), "", SyncStatus(), true),
    )

    suspend fun previewBackup(accounts: List<Account>, overwrite: Boolean) {
        // Entries with deletedAt set are neither imported nor counted as duplicates.
        val active = accounts.filter { it.deletedAt == null }
        if (active.isEmpty()) {
            throw IllegalArgumentException("В копии нет активных аккаунтов")
        }
        val snapshot = repository.accounts.getSnapshot().first()
        // Every imported key that is already known (stored or earlier in the copy) counts as a duplicate
        val knownKeys = snapshot.accounts.map { accountKey(it) }.toMutableSet()
        // E.g. stored {a} and copy [a, b, b]: a and the second b fail add, giving 2.
        val duplicates = active.count { !knownKeys.add(accountKey(it)) }
        pendingImport.value = ImportPreview(active, duplicates, overwrite)
    }

    suspend fun runIfUnlocked(action: suspend () -> Unit): String? {
        if (!linkBuffer.enabled) {
            return "Разблокируйте приложение"
        }
        return performAction(action)
    }

    fun showError(message: String) {
        events.trySend(message)
    }

    // Returns the error text, or null when the action succeeded
    suspend fun performAction(action: suspend () -> Unit): String? {
        // Only one action runs at a time; this busy message is returned but not sent to events.
        if (isBusy.value) {
            return "Дождитесь завершения текущей операции"
        }
        isBusy.value = true
        var error: String? = null
        try {
            action()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it still propagates; finally still clears the busy flag.
            throw e
        } catch (e: Exception) {
            error = e.message ?: "Не удалось выполнить операцию"
            showError(error)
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
            if (!linkBuffer.enabled) {
                link = null
            } else {
                link = linkBuffer.pendingLink
                // Cleared before launching, so each buffered link is taken once.
                linkBuffer.pendingLink = null
            }
            if (link == null) {
                return
            }
            viewModelScope.launch(block = LinkImportTask(this, link))
        }
    }

    fun updateUri(value: String) {
        try {
            // Links over 1,000,000 characters are never buffered; the error goes to events.
            if (value.length > 1000000) {
                throw IllegalArgumentException("Ссылка импорта слишком большая")
            }
            // A newer link replaces one not yet started.
            linkBuffer.pendingLink = value
            startPendingImport()
        } catch (e: Exception) {
            showError(e.message ?: "Ошибка импорта")
        }
    }

    fun startSync() {
        // Skips when the app is locked or a sync is already running.
        if (linkBuffer.enabled && !repository.sync.getStatus().value.running) {
            viewModelScope.launch(block = SyncTask(this))
        }
    }
}
