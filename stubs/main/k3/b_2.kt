// Stand-in for Kotlin's internal CoroutineContext.plus fold step; g is its instance.
package k3

import kotlin.coroutines.CoroutineContext

class b_2 : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext = acc + element

    companion object {
        @JvmField val g = b_2()
    }
}
