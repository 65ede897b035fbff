// Adapter: Compose's vector PathBuilder under the shrunk name the icon code calls (j moveTo, h lineTo, i lineToRelative,
// f horizontalLineTo, g horizontalLineToRelative, n verticalLineTo, o verticalLineToRelative, d curveTo, e curveToRelative,
// k reflectiveCurveTo, l reflectiveCurveToRelative, c close; field e the path nodes). It hands on to the real PathBuilder.
package L3

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

@Suppress("UNUSED_PARAMETER")
class k_2(merged: Int) {
    private val builder = PathBuilder()

    @JvmField
    val e: List<PathNode> = builder.nodes

    fun j(x: Float, y: Float) { builder.moveTo(x, y) }
    fun h(x: Float, y: Float) { builder.lineTo(x, y) }
    fun i(dx: Float, dy: Float) { builder.lineToRelative(dx, dy) }
    fun f(x: Float) { builder.horizontalLineTo(x) }
    fun g(dx: Float) { builder.horizontalLineToRelative(dx) }
    fun n(y: Float) { builder.verticalLineTo(y) }
    fun o(dy: Float) { builder.verticalLineToRelative(dy) }
    fun d(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { builder.curveTo(x1, y1, x2, y2, x3, y3) }
    fun e(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    }
    fun k(x1: Float, y1: Float, x2: Float, y2: Float) { builder.reflectiveCurveTo(x1, y1, x2, y2) }
    fun l(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun c() { builder.close() }
}
