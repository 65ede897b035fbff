// Stand-in for Play services' task listeners: a SuccessListenerAdapter gets the result, any other callback the exception; with next, a continuation whose outcome completes next.
package app.tasks

import app.adapters.SuccessListenerAdapter
import java.util.concurrent.Executor

class TaskListener(
    private val executor: Executor,
    private val callback: (Any?) -> Any?,
    private val next: PendingTask? = null,
) {
    fun onComplete(task: PendingTask) {
        executor.execute {
            val error = task.exception
            if (next != null) {
                try {
                    next.setResult(callback(task))
                } catch (e: Exception) {
                    next.setFailure(e)
                }
            } else if (callback is SuccessListenerAdapter) {
                if (error == null) callback(task.result)
            } else if (error != null) {
                callback(error)
            }
        }
    }
}
