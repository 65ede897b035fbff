package handlers

import android.app.Application
import app.wiring.AppContainer

/** Builds what the application hands out lazily; case 2, the only one, is the app container. */
class AppContainerFactory(private val caseId: Int, private val application: Application) : () -> AppContainer {
    override fun invoke(): AppContainer = AppContainer(application)
}
