/*
 * Keeps WorkManager jobs for SyncWorker in step with whether the sync settings are complete: a
 * periodic job every six hours and a one-time job flagged changesOnly. Both need a connected
 * network and use fixed unique names, so repeated calls update or extend existing work instead of
 * duplicating it. Incomplete settings cancel both jobs.
 */
package app.sync

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import android.content.Context
import java.util.concurrent.TimeUnit
import ru.melvadex.authenticator.data.SyncSettings
import ru.melvadex.authenticator.sync.SyncWorker

class SyncScheduler(
    context: Context,
    val settings: SyncSettings,
) {
    val workManager: WorkManager = WorkManager.getInstance(context)
    val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    fun schedulePeriodicSync() {
        if (settings.load().isComplete) {
            val unit = TimeUnit.HOURS
            val request = PeriodicWorkRequestBuilder<SyncWorker>(6L, unit)
                .setConstraints(constraints)
                .build()
            // UPDATE changes an already enqueued periodic job in place rather than adding a second
            // one.
            workManager.enqueueUniquePeriodicWork("melvadex-vault-sync", ExistingPeriodicWorkPolicy.UPDATE, request)
            // When the status is dirty, a one-time sync is also queued, so it does not wait for
            // the next six-hour run.
            if (settings.status.value.dirty) {
                scheduleChangesSync()
            }
        } else {
            workManager.cancelUniqueWork("melvadex-vault-sync")
            workManager.cancelUniqueWork("melvadex-vault-changes")
        }
    }

    fun scheduleChangesSync() {
        if (!settings.load().isComplete) return
        val pairs = arrayOf("changesOnly" to true)
        val dataBuilder = Data.Builder()
        val pair = pairs[0]
        dataBuilder.putBoolean(pair.first, pair.second)
        val unit = TimeUnit.SECONDS
        // Exponential backoff from 30000 ms retries after about 30 s, then 60 s, 120 s, and so on.
        val backoffMillis = unit.toMillis(30L)
        val request = OneTimeWorkRequestBuilder<SyncWorker>()
            .setConstraints(constraints)
            .setInputData(dataBuilder.build())
            .setInitialDelay(2L, unit)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffMillis, TimeUnit.MILLISECONDS)
            .build()
        // APPEND_OR_REPLACE runs this after any pending changes job, or replaces that chain if it
        // failed or was cancelled.
        workManager.enqueueUniqueWork("melvadex-vault-changes", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    }
}
