// Stand-in for Compose's internal vector PathComponent (compile-only; c() invalidates).
package m0

class g_2 {
    @JvmField var d: String = ""
    @JvmField var n: Boolean = false
    @JvmField var o: Boolean = false
    @JvmField var p: Boolean = false
    @JvmField val s: PathData = PathData()
    @JvmField var b: Int = 0
    @JvmField var c: Any? = null
    @JvmField var g: Float = 1f
    @JvmField var e: Any? = null
    @JvmField var f: Float = 1f
    @JvmField var h: Float = 0f
    @JvmField var i: Int = 0
    @JvmField var j: Int = 0
    @JvmField var k: Float = 4f
    @JvmField var l: Float = 0f
    @JvmField var m: Float = 1f

    /**
     * Empty here; Compose's invalidate tells its listener to redraw.
     */
    fun c() {}

    /** The path holder of a PathComponent; f() sets its nodes. */
    class PathData {
        fun f(nodes: List<Any?>) {}
    }
}
