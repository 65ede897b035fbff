// Stand-in for Compose's LazyListIntervalContent (compile-only): intervals collects added item intervals.
package app.lazy

class ListScopeImpl {
    @JvmField val intervals: Intervals = Intervals()

    /** Stand-in for Compose's MutableIntervalList: addInterval records size items of one interval. */
    class Intervals {
        // Records nothing, unlike the library.
        fun addInterval(size: Int, value: Any?) {}
    }
}
