/*
 * Shared helpers for the Robolectric tests: the application instance, WorkManager setup with
 * synchronous executors, launching through the launcher intent, and Compose waits and matchers.
 * initWorkManager must run before anything that uses WorkManager, and launchApp calls it itself.
 */
package ru.melvadex.authenticator

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.robolectric.shadows.ShadowLog

/** The application under test. */
fun app(): QAuthenticatorApplication = ApplicationProvider.getApplicationContext()

/**
 * Plays the platform's part that Robolectric leaves out: WorkManager's initialisation (done by the manifest's
 * startup provider on a device), here with WorkManager's test executor.
 */
fun initWorkManager() {
    // The startup task runs when the application is created, before a test can do this (Robolectric doesn't create
    // the manifest's providers first, as a device does); wait until it has given up, so it can't race the test.
    val deadline = System.currentTimeMillis() + 10_000
    // Polls every 5 ms for the line that StartupTask logs when it fails, for up to 10 s; past the
    // deadline it goes on anyway.
    while (ShadowLog.getLogsForTag("QAuthenticator").none { it.msg == "Startup failed" } && System.currentTimeMillis() < deadline) {
        Thread.sleep(5)
    }
    // Returns early when WorkManager is already initialised, so repeated calls keep the first
    // setup.
    if (WorkManager.isInitialized()) return
    // SynchronousExecutor runs work on the calling thread, so work starts as soon as the test
    // driver releases it.
    WorkManagerTestInitHelper.initializeTestWorkManager(
        app(),
        Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).setMinimumLoggingLevel(android.util.Log.INFO).build(),
    )
}

/** Starts the app as the launcher does. */
fun launchApp(intent: Intent? = null): ActivityScenario<MainActivity> {
    initWorkManager()
    // With no intent given, it uses this package's launcher intent; !! fails the test if there is
    // no launcher activity.
    val launcher = intent ?: app().packageManager.getLaunchIntentForPackage(app().packageName)!!
    return ActivityScenario.launch(launcher)
}

/** Waits until a node with this text (or content description) shows: the list loads and actions finish off the main thread. */
fun ComposeTestRule.awaitText(text: String, timeoutMillis: Long = 10_000) = waitUntil(timeoutMillis) {
    // Content descriptions count too, so icons without text can be waited for; waitUntil throws
    // when the timeout runs out.
    onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty()
}

/** A button with neither text nor description: the expanded floating menu's actions (their text is cleared from semantics). */
val unlabelledButton = SemanticsMatcher("unlabelled button") { node ->
    node.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
        node.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() &&
        node.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty()
}
