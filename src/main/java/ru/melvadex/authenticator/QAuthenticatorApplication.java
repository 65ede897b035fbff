package ru.melvadex.authenticator;

import A2.m_2;
import A2.z5;

import C3.H_2;
import C3.q0_2;

import handlers.ClickHandler;

import startup.StartupTask;

import android.app.Application;

import g3.l_2;

/**
 * Holds the app-wide repository and starts the startup task when the application is created.
 */
public final class QAuthenticatorApplication extends Application {
    /** Created lazily on first access. */
    public final l_2 repository =
            z5.b(new ClickHandler(2, this));

    @Override
    public final void onCreate() {
        // The superclass runs first, before the startup task is launched.
        super.onCreate();
        // Launches the startup task in a new coroutine scope.
        C3.z_2.t(C3.z_2.a(
                m_2.d(new q0_2(null), H_2.b)),
                null,
                0,
                new StartupTask(this, null), 3);
    }
}
