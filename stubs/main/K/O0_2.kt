// Adapter: material3 Icon(ImageVector, contentDescription, modifier, tint) under the name the Java lambdas call.
package K

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object O0_2 {
    @JvmStatic
    @Composable
    fun a(icon: ImageVector, contentDescription: String?, modifier: Modifier? = null, tint: Long = 0L) {
        // Here tint 0 (Transparent in Icon) means the content colour.
        Icon(icon, contentDescription, modifier ?: Modifier, if (tint == 0L) LocalContentColor.current else Color(tint.toULong()))
    }
}
