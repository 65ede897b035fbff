/*
 * Wraps composable content in a Material 3 theme whose color scheme is picked from the system dark
 * setting.
 */
package screens

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The app's theme: it follows the system's light or dark setting. */
@Composable
fun ScreenLayout(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) {
        // The Surface paints the chosen scheme's background behind the content, so every screen
        // starts on that color.
        Surface(color = MaterialTheme.colorScheme.background, content = content)
    }
}
