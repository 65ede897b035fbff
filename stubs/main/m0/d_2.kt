// Adapter: ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f) with addPath and build, under the name the icon code calls.
package m0

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

class d_2(name: String) {
    private val builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)

    fun b(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun a(builder: d_2, nodes: List<PathNode>, fill: g0.Q_2) {
            builder.builder.addPath(nodes, fill = fill.brush)
        }
    }
}
