package app.activity

import androidx.lifecycle.Lifecycle

/**
 * Holds a lifecycle together with a list of entries tied to it.
 */
class LifecycleResults(
    val lifecycle: Lifecycle
) {
    /**
     * Starts empty. It is typed Any, so entries of any kind fit.
     */
    val pending: ArrayList<Any> = arrayListOf()
}
