// Stand-in for Kotlin's internal SequenceBuilderIterator (compile-only): it is the completion of its own block; g is the next step.
package A3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class k_2 : Continuation<Unit> {
    @JvmField var g: Continuation<Unit>? = null

    override val context: CoroutineContext get() = EmptyCoroutineContext

    /**
     * Unlike the library, ignores completion and failures.
     */
    override fun resumeWith(result: Result<Unit>) {}
}
