package ru.melvadex.authenticator

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launcherIntentShowsTheCodeList() {
        launchApp().use {
            compose.waitForIdle()
            println(compose.onRoot(useUnmergedTree = true).printToString())
            compose.onNodeWithText("Поиск аккаунта").assertExists()
            compose.onNodeWithText("Синхронизация выключена").assertExists()
        }
    }
}
