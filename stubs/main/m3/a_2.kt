// Stand-in for Kotlin's internal BaseContinuationImpl (compile-only): create builds the block's continuation.
package m3

import kotlin.coroutines.Continuation

abstract class a_2 {
    abstract fun create(receiver: Continuation<Any?>, completion: Continuation<Any?>): Continuation<Any?>
}
