package ru.melvadex.authenticator;

import handlers.AppContainerFactory;

import startup.StartupTask;

import android.app.Application;

import app.wiring.AppContainer;

/**
 * Holds the app-wide container and starts the startup task when the application is created.
 */
public final class QAuthenticatorApplication extends Application {
    /** Created lazily on first access. */
    public final kotlin.Lazy<AppContainer> container =
            kotlin.LazyKt.lazy(new AppContainerFactory(2, this));

    @Override
    public final void onCreate() {
        // The superclass runs first, before the startup task is launched.
        super.onCreate();
        // Launches the startup task in a new coroutine scope.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
                kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getDefault())),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new StartupTask(this, null));
    }
}
