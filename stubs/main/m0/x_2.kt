// Stand-in for Compose's internal VectorGroup (a group node of an ImageVector; compile-only).
package m0

class x_2 {
    @JvmField var n: List<Any?> = emptyList()
    @JvmField var e: String = ""
    @JvmField var f: Float = 0f
    @JvmField var g: Float = 0f
    @JvmField var h: Float = 0f
    @JvmField var i: Float = 1f
    @JvmField var j: Float = 1f
    @JvmField var k: Float = 0f
    @JvmField var l: Float = 0f
    @JvmField var m: List<Any?> = emptyList()
}
