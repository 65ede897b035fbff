// Stand-in for Compose's internal vector GroupComponent (compile-only; c() invalidates, e() inserts a child).
package m0

class b_2 {
    @JvmField var k: String = ""
    @JvmField var l: Float = 0f
    @JvmField var o: Float = 1f
    @JvmField var p: Float = 1f
    @JvmField var q: Float = 0f
    @JvmField var r: Float = 0f
    @JvmField var m: Float = 0f
    @JvmField var n: Float = 0f
    @JvmField var f: List<Any?> = emptyList()
    @JvmField var g: Boolean = false
    @JvmField var s: Boolean = false

    fun c() {}

    /**
     * Empty: unlike GroupComponent's insertAt, no child is added.
     */
    fun e(index: Int, child: Any?) {}
}
