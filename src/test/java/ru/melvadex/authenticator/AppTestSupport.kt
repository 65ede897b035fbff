package ru.melvadex.authenticator

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper

/** The application under test. */
fun app(): QAuthenticatorApplication = ApplicationProvider.getApplicationContext()

/**
 * Plays the platform's part that Robolectric leaves out: WorkManager's initialisation (done by the manifest's
 * startup provider on a device), here with WorkManager's test executor.
 */
fun initWorkManager() {
    WorkManagerTestInitHelper.initializeTestWorkManager(
        app(),
        Configuration.Builder().setExecutor(SynchronousExecutor()).setMinimumLoggingLevel(android.util.Log.INFO).build(),
    )
}

/** Starts the app as the launcher does. */
fun launchApp(intent: Intent? = null): ActivityScenario<MainActivity> {
    initWorkManager()
    val launcher = intent ?: app().packageManager.getLaunchIntentForPackage(app().packageName)!!
    return ActivityScenario.launch(launcher)
}
