package binding

import A1.f_2
import S0.b_2
import kotlin.jvm.internal.Lambda

public class AnimatedValue : b_2 {

    public var source: ValueSource = ValueSources.EMPTY

    public var value: f_2? = null

    override fun m(): Float = source.current().m()

    override fun a(): Float = source.current().a()

    /**
     * Replaces any earlier value; callback must be a Lambda or the cast fails.
     */
    public fun createValue(callback: (Any?) -> Any?): f_2 {
        val result = f_2(25, false)
        result.f = callback as Lambda<*>
        value = result
        return result
    }
}
