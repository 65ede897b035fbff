// Adapter: Color.Black (as its packed value) under the name the icon code reads.
package g0

import androidx.compose.ui.graphics.Color

object v_2 {
    @JvmField
    val b: Long = Color.Black.value.toLong()
}
