// Stand-in for Play services' Task: completes once with a result or a failure and then runs its queued listeners.
package app.tasks

class PendingTask {
    @JvmField val listeners: MutableList<TaskListener> = ArrayList()

    var isComplete: Boolean = false
        private set
    var result: Any? = null
        private set
    var exception: Exception? = null
        private set

    /**
     * A second completion overwrites here; a Play services Task throws.
     */
    fun setResult(value: Any?) {
        result = value
        isComplete = true
        flushListeners()
    }

    fun setFailure(error: Exception) {
        exception = error
        isComplete = true
        flushListeners()
    }

    /** Once complete, runs every queued listener, removing each before it runs. */
    fun flushListeners() {
        if (!isComplete) return
        while (listeners.isNotEmpty()) {
            listeners.removeAt(0).onComplete(this)
        }
    }
}
