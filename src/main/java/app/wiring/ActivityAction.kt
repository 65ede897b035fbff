package app.wiring

import kotlin.jvm.internal.Lambda
import ru.melvadex.authenticator.MainActivity

/**
 * Returns one of three values provided by the captured [MainActivity], chosen by [caseId].
 */
class ActivityAction(
    val activity: MainActivity,
    val caseId: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // Any caseId other than 0 or 1 returns extrasSource().
        return when (caseId) {
            0 -> activity.factorySource()
            1 -> activity.storeSource()
            else -> activity.extrasSource()
        }
    }
}
