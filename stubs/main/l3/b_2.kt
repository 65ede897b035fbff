// Stand-in for Kotlin's internal restricted continuation wrapping a non-suspend block (empty context; compile-only; forwards results to completion).
package l3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class b_2(private val completion: Continuation<Any?>, receiver: Any?, block: (Any?, Any?) -> Any?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion.context

    /**
     * Ignores block, which Kotlin runs on resume.
     */
    override fun resumeWith(result: Result<Any?>) = completion.resumeWith(result)
}
