// Stand-in for a dependency-injection Provider (get() supplies the value).
package O2

interface a_2 {
    fun get(): Any?
}
