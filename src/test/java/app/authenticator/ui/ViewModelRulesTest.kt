/*
 * Checks how MainViewModel gates work: nothing runs while linkBuffer is locked, only one action
 * runs at a time, and an import link that arrives while blocked starts later. Failures and
 * oversized links come back as messages on the events channel. Each test builds a new view model
 * after initWorkManager, then polls the main looper, because the import preview appears
 * asynchronously.
 */
package app.authenticator.ui

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.melvadex.authenticator.app
import ru.melvadex.authenticator.initWorkManager

@RunWith(RobolectricTestRunner::class)
class ViewModelRulesTest {
    private val link = "otpauth://totp/Bank:alice?secret=JBFHX9CSUMMI2IFV"

    private fun viewModel(): MainViewModel {
        initWorkManager()
        return MainViewModel(app())
    }

    /**
     * Polls up to 200 times, 20 ms apart, about 4 s in all. It idles the main looper each round so
     * posted results land, and returns silently on timeout, leaving the next assertion to fail.
     */
    private fun awaitPreview(viewModel: MainViewModel) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (viewModel.pendingImport.value != null) return
            Thread.sleep(20)
        }
    }

    @Test
    fun nothingRunsWhileLockedAndALinkWaitsForTheUnlock() = runBlocking {
        val viewModel = viewModel()
        // While locked, runUnlocked returns the refusal text instead of running the block.
        assertEquals("Разблокируйте приложение", viewModel.runUnlocked { error("must not run") })
        viewModel.queueImportLink(link)
        // The sleep and idle give a wrongly started import time to appear before the test asserts
        // that none did.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertNull(viewModel.pendingImport.value)
        // the activity's unlock opens the buffer and starts what waited
        viewModel.linkBuffer.unlocked = true
        viewModel.startPendingImport()
        awaitPreview(viewModel)
        assertEquals(1, viewModel.pendingImport.value!!.accounts.size)
    }

    @Test
    fun oneActionAtATimeAndALinkWaitsForTheBusyOne() = runBlocking {
        val viewModel = viewModel()
        viewModel.linkBuffer.unlocked = true
        val release = CompletableDeferred<Unit>()
        // async keeps the first action open until release completes; yield lets it start, so the
        // second call finds it busy.
        val running = async { viewModel.performAction { release.await() } }
        yield()
        assertEquals("Дождитесь завершения текущей операции", viewModel.performAction { error("must not run") })
        viewModel.queueImportLink(link)
        assertNull(viewModel.pendingImport.value)
        release.complete(Unit)
        // A finished action returns null, and its end starts the link that waited behind it.
        assertNull(running.await())
        awaitPreview(viewModel)
        assertNotNull(viewModel.pendingImport.value)
    }

    @Test
    fun failuresAndOversizedLinksBecomeMessages() = runBlocking {
        val viewModel = viewModel()
        viewModel.linkBuffer.unlocked = true
        assertEquals("boom", viewModel.performAction { error("boom") })
        assertEquals("boom", viewModel.events.tryReceive().getOrNull())
        // A link of over a million characters is refused, and the refusal arrives as an event
        // rather than an exception.
        viewModel.queueImportLink("otpauth://" + "x".repeat(1_000_001))
        assertEquals("Ссылка импорта слишком большая", viewModel.events.tryReceive().getOrNull())
    }
}
