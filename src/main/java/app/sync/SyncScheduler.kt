package app.sync

import A2.E3_2
import J1.A_2
import J1.B_2
import J1.G_2
import J1.z_2
import K1.H_2
import K1.J_2
import K1.M_2
import S1.n_2
import android.content.Context
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import ru.melvadex.authenticator.data.SyncSettings
import ru.melvadex.authenticator.sync.SyncWorker

class SyncScheduler(
    context: Context,
    val settings: SyncSettings,
) {
    val workManager: H_2 = H_2.c(context)
    /**
     * This single constraint set is shared by the periodic request and the one-off request.
     */
    val constraints: J1.d_2 = J1.d_2(
        T1.e_2(null),
        2,
        false,
        false,
        false,
        false,
        -1L,
        -1L,
        h3.l_2.F(LinkedHashSet()),
    )

    fun schedulePeriodicSync() {
        val manager = workManager
        if (settings.load().isComplete) {
            val unit = TimeUnit.HOURS
            val builder = A_2(SyncWorker::class.java, 1)
            val spec = builder.c
            val intervalMillis = unit.toMillis(6L)
            val tag = n_2.y
            // Example: 6 h is 21,600,000 ms, above the 900,000 ms floor, so no clamping occurs.
            if (intervalMillis < 900000L) {
                z_2.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
            }
            val interval = intervalMillis.coerceAtLeast(900000L)
            val flex = intervalMillis.coerceAtLeast(900000L)
            if (interval < 900000L) {
                z_2.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
            }
            spec.h = interval.coerceAtLeast(900000L)
            if (flex < 300000L) {
                z_2.d().g(tag, "Flex duration lesser than minimum allowed value; Changed to 300000")
            }
            if (flex > spec.h) {
                z_2.d().g(tag, "Flex duration greater than interval duration; Changed to $interval")
            }
            // Flex starts equal to the interval, so clamping to [300,000, interval] keeps the full
            // 21,600,000 ms.
            spec.i = flex.coerceIn(300000L, spec.h)
            builder.c.j = constraints
            val request = builder.a() as G_2
            val tracker = manager.b.m
            val operationName = "enqueueUniquePeriodic_" + "melvadex-vault-sync"
            val executor = manager.d.e as T1.h_2
            E3_2.a(tracker, operationName, executor, M_2(manager, request))
            // Changes still marked dirty also get a one-off sync now, without waiting for the
            // period.
            if (settings.status.value.dirty) {
                scheduleChangesSync()
            }
        } else {
            manager.b("melvadex-vault-sync")
            manager.b("melvadex-vault-changes")
        }
    }

    fun scheduleChangesSync() {
        // Nothing is scheduled until the sync settings are complete.
        if (!settings.load().isComplete) return
        val builder = A_2(SyncWorker::class.java, 0)
        builder.c.j = constraints
        val pairs = arrayOf("changesOnly" to true)
        val dataBuilder = J1.h_2(0)
        val pair = pairs[0]
        dataBuilder.b(pair.second, pair.first)
        builder.c.e = dataBuilder.a()
        val unit = TimeUnit.SECONDS
        builder.c.g = unit.toMillis(2L)
        val remaining = Long.MAX_VALUE - System.currentTimeMillis()
        val spec = builder.c
        // The initial delay plus the current time must fit in a Long. The 2,000 ms delay used here
        // always does.
        if (remaining <= spec.g) {
            throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
        }
        builder.a = true
        spec.l = 1
        val backoffMillis = unit.toMillis(30L)
        val tag = n_2.y
        if (backoffMillis > 18000000L) {
            z_2.d().g(tag, "Backoff delay duration exceeds maximum value")
        }
        if (backoffMillis < 10000L) {
            z_2.d().g(tag, "Backoff delay duration less than minimum value")
        }
        // 30 s is 30,000 ms, inside [10,000, 18,000,000], so the backoff is kept as given.
        spec.m = backoffMillis.coerceIn(10000L, 18000000L)
        val request = builder.a() as B_2
        val manager = workManager
        val requests = J_2.d(request)
        K1.A_2(manager, "melvadex-vault-changes", 4, requests).a()
    }
}
