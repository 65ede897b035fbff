package binding

import A1.f_2
import S0.b_2
import kotlin.jvm.internal.m_2
import t3.c_2

public class AnimatedValue : b_2 {

    public var source: ValueSource = ValueSources.EMPTY

    public var value: f_2? = null

    override fun m(): Float = source.current().m()

    override fun a(): Float = source.current().a()

    /**
     * Replaces any earlier value; callback must be an m_2 or the cast fails.
     */
    public fun createValue(callback: c_2): f_2 {
        val result = f_2(25, false)
        result.f = callback as m_2
        value = result
        return result
    }
}
