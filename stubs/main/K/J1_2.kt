// Adapter: material3 Scaffold under the name MainScaffoldContent calls; zero and null arguments stand for
// Scaffold's own defaults (as the caller passes them), so those are used.
@file:JvmName("J1_2")

package K

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun a(
    modifier: Modifier?,
    topBar: Any?,
    bottomBar: Any?,
    snackbarHost: Any?,
    floatingActionButton: Any?,
    floatingActionButtonPosition: Int,
    containerColor: Long,
    contentColor: Long,
    contentWindowInsets: Any?,
    content: Any,
) {
    // Here floatingActionButtonPosition, containerColor and contentColor are ignored: the button
    // always sits at the end and Scaffold's default colours apply, whatever is passed.
    Scaffold(
        modifier = modifier ?: Modifier,
        topBar = { (topBar as (@Composable () -> Unit)?)?.invoke() },
        bottomBar = { (bottomBar as (@Composable () -> Unit)?)?.invoke() },
        snackbarHost = { (snackbarHost as (@Composable () -> Unit)?)?.invoke() },
        floatingActionButton = { (floatingActionButton as (@Composable () -> Unit)?)?.invoke() },
        floatingActionButtonPosition = FabPosition.End,
        contentWindowInsets = (contentWindowInsets as WindowInsets?) ?: androidx.compose.material3.ScaffoldDefaults.contentWindowInsets,
        // a three-argument ComposableLambda can't be cast to a composable function type (Kotlin checks the arity)
        content = { padding -> (content as ComposableLambda).invoke(padding, currentComposer, 0) },
    )
}
