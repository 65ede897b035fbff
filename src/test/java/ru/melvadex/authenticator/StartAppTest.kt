/*
 * Starts the app through the launcher intent on an empty database and waits for the empty-list
 * text. It checks that the search field and the sync-off status show, prints the unmerged
 * semantics tree, and writes a PNG of the window.
 */
package ru.melvadex.authenticator

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Starts the app as the launcher does; also the README's run: it saves a picture of the screen and prints its texts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    /**
     * An empty rule: the activity comes from launchApp's ActivityScenario, and the rule only finds
     * its Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launcherIntentShowsTheCodeList() {
        launchApp().use { scenario ->
            compose.awaitText("Аккаунтов пока нет. Нажмите +, чтобы отсканировать QR-код или ввести ключ.")
            compose.onNodeWithText("Поиск аккаунта").assertExists()
            compose.onNodeWithText("Синхронизация выключена").assertExists()
            // The unmerged tree prints every node's own texts, not only those merged into their
            // parents.
            println(compose.onRoot(useUnmergedTree = true).printToString())
            // A relative path, resolved against the test's working directory.
            val picture = File("target/screen.png")
            scenario.onActivity { activity: MainActivity ->
                val screen = activity.window.decorView
                // NATIVE graphics mode makes draw put real pixels into this ARGB bitmap. The view
                // has to be laid out already, or width and height would be zero.
                val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
                screen.draw(Canvas(bitmap))
                // PNG is lossless, so the quality value of 100 has no effect.
                picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Screen saved to ${picture.absolutePath}")
        }
    }
}
