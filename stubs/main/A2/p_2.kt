// Stand-in for Kotlin's createCoroutineUnintercepted (a = receiver-block form).
package A2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

object p_2 {
    fun <R, T> a(receiver: R, completion: Continuation<T>, block: suspend R.() -> T): Continuation<Unit> =
        block.createCoroutineUnintercepted(receiver, completion)
}
