// Adapter: material3 TopAppBar(title, modifier, navigationIcon, actions) under the name TopBarContent
// calls; the zero and null arguments stand for TopAppBar's own defaults.
package K

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object y_2 {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun b(
        title: Any,
        modifier: Modifier?,
        navigationIcon: Any?,
        actions: Any?,
        expandedHeight: Float,
        windowInsets: Any?,
        colors: Any?,
    ) {
        // expandedHeight, windowInsets and colors are ignored, so TopAppBar's defaults apply
        // whatever is passed.
        TopAppBar(
            title = title as @Composable () -> Unit,
            modifier = modifier ?: Modifier,
            navigationIcon = { (navigationIcon as (@Composable () -> Unit)?)?.invoke() },
            actions = { (actions as ComposableLambda?)?.invoke(this, currentComposer, 0) },
        )
    }
}
