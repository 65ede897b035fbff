// Adapter: SolidColor(color), the icons' fill brush, under the name the icon code builds.
package g0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

class Q_2(color: Long) {
    val brush = SolidColor(Color(color.toULong()))
}
