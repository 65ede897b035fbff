// Stand-in for Play services' TaskExecutors: defaultExecutor runs each listener at once on the calling thread.
package app.tasks

import java.util.concurrent.Executor

object ExecutorHolder {
    /**
     * Play services' default listener executor posts to the main thread instead.
     */
    @JvmField val defaultExecutor: Executor = Executor { it.run() }
}
