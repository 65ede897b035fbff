// Stand-in for the source that supplies AnimatedValue's current density (compile-only).
package binding

import S0.b_2

interface ValueSource {
    fun current(): b_2
}
