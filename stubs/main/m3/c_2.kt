// Stand-in for Kotlin's internal ContinuationImpl (compile-only): intercepted() gives null, so callers keep the original.
package m3

import kotlin.coroutines.Continuation

open class c_2 {
    /**
     * Kotlin's version never returns null.
     */
    open fun intercepted(): Continuation<Any?>? = null
}
