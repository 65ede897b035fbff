// Stand-in for Play services' ModuleInstallClient (never reached without Play services): execute answers "not available".
package app.modules

import android.content.Context
import app.moduleresult.ModuleAvailability
import app.tasks.PendingTask

class ModuleClient(context: Context, api: Any, options: Any, settings: Any) {
    fun execute(method: Int, call: Any?): PendingTask = PendingTask().also { it.setResult(ModuleAvailability(0, false)) }

    companion object {
        @JvmField val api: Any = Any()
    }
}
