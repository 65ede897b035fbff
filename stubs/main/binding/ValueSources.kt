// Stand-in for the holder of ValueSource defaults: EMPTY supplies density 1 and font scale 1.
package binding

import S0.b_2

object ValueSources {
    @JvmField
    val EMPTY: ValueSource = object : ValueSource {
        override fun current(): b_2 = object : b_2 {
            override fun m(): Float = 1f

            override fun a(): Float = 1f
        }
    }
}
