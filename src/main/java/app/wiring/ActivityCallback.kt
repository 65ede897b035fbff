package app.wiring

import android.util.Log
import ru.melvadex.authenticator.MainActivity

/**
 * A callback of the captured [MainActivity], chosen by [caseId]; case 2 is the scanner's failure listener, which
 * falls back to importing through the system camera.
 */
class ActivityCallback(
    val activity: MainActivity,
    val caseId: Int,
) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        Log.w("QAuthenticator", "Code scanner unavailable", error as? Throwable)
        return ActionReference(0, activity, MainActivity::class.java, "importFromSystemCamera", "importFromSystemCamera()V", 0, caseId).invoke()
    }
}
