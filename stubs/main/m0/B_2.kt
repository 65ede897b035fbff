// Stand-in for Compose's internal VectorPath (a path node of an ImageVector; compile-only).
package m0

class B_2 {
    @JvmField var f: String = ""
    @JvmField var g: List<Any?> = emptyList()
    @JvmField var h: Int = 0
    @JvmField var i: Any? = null
    @JvmField var j: Float = 1f
    @JvmField var k: Any? = null
    @JvmField var l: Float = 1f
    @JvmField var m: Float = 0f
    @JvmField var n: Int = 0
    @JvmField var o: Int = 0
    @JvmField var p: Float = 4f
    @JvmField var q: Float = 0f
    @JvmField var r: Float = 1f
}
