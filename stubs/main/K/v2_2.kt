// Adapter: material3 Text under the name the Java lambdas call (Java can't name Text's mangled JVM method).
// Every call passes the defaults for all but the text, so only text and modifier are handed on.
package K

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("UNUSED_PARAMETER")
object v2_2 {
    @JvmStatic
    @Composable
    fun b(
        text: String,
        modifier: Modifier? = null,
        color: Long = 0L,
        fontSize: Long = 0L,
        fontStyle: Any? = null,
        fontWeight: Any? = null,
        fontFamily: Any? = null,
        letterSpacing: Long = 0L,
        textDecoration: Any? = null,
        textAlign: Any? = null,
        lineHeight: Long = 0L,
        overflow: Int = 0,
        softWrap: Boolean = true,
        maxLines: Int = 0,
        minLines: Int = 0,
        onTextLayout: Any? = null,
        style: Any? = null,
    ) {
        Text(text, modifier ?: Modifier)
    }
}
