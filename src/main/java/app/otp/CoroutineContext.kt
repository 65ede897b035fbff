package app.otp

import A2.p_2
import A3.k_2
import k3.b_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Returns this element when its key is [key], otherwise null. */
public fun CoroutineContext.Element.getElement(key: CoroutineContext.Key<*>): CoroutineContext.Element? =
    if (this.key == key) this else null

/** Returns an empty context when this element has [key], otherwise this element. */
public fun CoroutineContext.Element.minusElement(key: CoroutineContext.Key<*>): CoroutineContext {
    return if (this.key == key) EmptyCoroutineContext else this
}

/**
 * An empty context returns this element unchanged. Otherwise the context is folded into a new
 * context, starting from this element.
 */
public fun CoroutineContext.Element.plusContext(context: CoroutineContext): CoroutineContext =
    if (context === EmptyCoroutineContext) this else
        context.fold<CoroutineContext>(this, b_2.g)

/** Creates an iterator whose next step is the given block, started with the iterator as receiver and completion. */
public fun buildScope(block: suspend k_2.() -> Unit): k_2 {
    val iterator = k_2()
    // The iterator is both the receiver and the completion of the block it will run.
    iterator.g = p_2.a(iterator, iterator, block)
    return iterator
}
