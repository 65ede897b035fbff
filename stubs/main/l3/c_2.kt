// Stand-in for Kotlin's internal continuation wrapping a non-suspend block (non-empty context; compile-only; forwards results to completion).
package l3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class c_2(
    private val completion: Continuation<Any?>,
    override val context: CoroutineContext,
    block: (Any?, Any?) -> Any?,
    receiver: Any?,
) : Continuation<Any?> {
    /**
     * Ignores block, which Kotlin runs on resume.
     */
    override fun resumeWith(result: Result<Any?>) = completion.resumeWith(result)
}
