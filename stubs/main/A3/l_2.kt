// Stand-in for Kotlin's sequence helpers: f = generateSequence, g = mapNotNull, e = firstOrNull.
package A3

object l_2 {
    fun f(seed: Any?, next: (Any?) -> Any?): Sequence<Any?> = generateSequence(seed) { next(it) }

    fun g(sequence: Sequence<Any?>, transform: (Any?) -> Any?): Sequence<Any?> = sequence.mapNotNull(transform)

    fun e(sequence: Sequence<Any?>): Any? = sequence.firstOrNull()
}
