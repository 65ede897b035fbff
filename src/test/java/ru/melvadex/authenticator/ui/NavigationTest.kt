/*
 * Checks moving between screens: the drawer, the top bar's back arrow, the system back action, and
 * the floating add menu. It also checks that the shared label and icon composables render the
 * expected texts. Screens are told apart by their top-bar title. title() finds it among nodes with
 * the same text by excluding those that carry a semantics Role. The sync settings action appears
 * only on the codes screen.
 */
package ru.melvadex.authenticator.ui

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.authenticator.ui.FabContents
import app.authenticator.ui.FormFieldLabels
import app.authenticator.ui.MenuLabels
import app.authenticator.ui.TopBarIcons
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.melvadex.authenticator.MainActivity
import ru.melvadex.authenticator.awaitText
import ru.melvadex.authenticator.launchApp
import ru.melvadex.authenticator.unlabelledButton

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The top bar's title (the drawer lists the same words as tabs). */
    private fun title(text: String) = compose.onAllNodesWithText(text).filterToOne(!SemanticsMatcher.keyIsDefined(SemanticsProperties.Role)).assertIsDisplayed()

    @Test
    fun drawerTopBarAndBackMoveBetweenScreens() {
        launchApp().use { scenario ->
            compose.awaitText("Поиск аккаунта")
            // The codes screen carries the sync settings action in its top bar.
            title("Коды")
            compose.onNodeWithContentDescription("Настройки MelvaDex").assertExists()
            compose.onNodeWithContentDescription("Открыть меню").performClick()
            // Drawer entries must be visible once the drawer opens. Choosing one replaces the
            // screen, which the test confirms by text that only the help screen contains.
            compose.onNodeWithText("Справка").assertIsDisplayed().performClick()
            compose.awaitText("Добавление и перенос")
            title("Справка")
            // other screens show a back arrow and no sync action
            compose.onNodeWithContentDescription("Настройки MelvaDex").assertDoesNotExist()
            // The back arrow returns to the codes screen, recognised by its search field.
            compose.onNodeWithContentDescription("Назад").performClick()
            compose.awaitText("Поиск аккаунта")

            compose.onNodeWithContentDescription("Открыть меню").performClick()
            compose.onNodeWithText("Как это работает").performClick()
            compose.awaitText("Одноразовые коды")
            // the system back returns to the codes as well
            scenario.onActivity { activity: MainActivity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.awaitText("Поиск аккаунта")
        }
    }

    @Test
    fun floatingMenuOpensAndLeadsToManualEntry() {
        launchApp().use {
            compose.awaitText("Поиск аккаунта")
            // The unlabelled buttons are the menu's two actions. There are none while the menu is
            // closed, two after one press, and none after a second press, so the add button
            // toggles the menu.
            compose.onAllNodes(unlabelledButton).assertCountEquals(0)
            compose.onNodeWithContentDescription("Добавить код").performClick()
            compose.onAllNodes(unlabelledButton).assertCountEquals(2)
            compose.onNodeWithContentDescription("Добавить код").performClick()
            compose.onAllNodes(unlabelledButton).assertCountEquals(0)
            compose.onNodeWithContentDescription("Добавить код").performClick()
            // The second action opens manual key entry. Its own title and back arrow show that it
            // is a separate screen.
            compose.onAllNodes(unlabelledButton)[1].performClick()
            title("Ввести ключ настройки")
            compose.onNodeWithContentDescription("Назад").assertExists()
        }
    }

    @Test
    fun labelsAndIconsComeFromTheSharedActions() {
        // setContent replaces the app's UI with only the shared composables, so each expected text
        // and description can come only from them.
        launchApp().use { scenario ->
            scenario.onActivity { activity: MainActivity ->
                activity.setContent {
                    Column {
                        FabContents.scanQrText()
                        FabContents.enterKeyText()
                        FabContents.addIcon()
                        TopBarIcons.syncSettingsIcon()
                        MenuLabels.copy()
                        MenuLabels.showQr()
                        MenuLabels.edit()
                        MenuLabels.delete()
                        FormFieldLabels.issuer()
                        FormFieldLabels.accountName()
                    }
                }
            }
            // MenuLabels.showQr renders as "QR-код". The add and sync icons are checked below by
            // content description, since they carry no text.
            for (text in listOf("Сканировать QR-код", "Ввести ключ настройки", "Копировать", "QR-код", "Изменить", "Удалить", "Сервис / издатель", "Имя аккаунта")) {
                compose.onNodeWithText(text).assertExists()
            }
            compose.onNodeWithContentDescription("Добавить код").assertExists()
            compose.onNodeWithContentDescription("Настройки MelvaDex").assertExists()
        }
    }
}
