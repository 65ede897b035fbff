// Stand-in for Compose's Offset(x, y) packing (two floats in one Long).
package app.otp

object Geometry {
    fun offset(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
