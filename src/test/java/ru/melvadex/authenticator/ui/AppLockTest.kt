/*
 * Checks the biometric app lock: the settings switch, the lock screen at start, and the prompt's
 * success and error outcomes. Instead of using a sensor, the tests call the activity's
 * biometricCallback directly. The lock flag lives in the "privacy" shared preferences and is read
 * at launch, so tests set it before launchApp. A link that arrives while the app is locked is held
 * and previewed only after unlock.
 */
package ru.melvadex.authenticator.ui

import android.content.Intent
import android.net.Uri
import androidx.biometric.BiometricPrompt
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.melvadex.authenticator.MainActivity
import ru.melvadex.authenticator.app
import ru.melvadex.authenticator.awaitText
import ru.melvadex.authenticator.launchApp

@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * commit writes synchronously, unlike apply, so the flag is stored before the activity starts.
     */
    private fun lockOn() = app().getSharedPreferences("privacy", 0).edit().putBoolean("lock", true).commit()

    /** Plays the device's sensor: a successful authentication, as the prompt reports it. */
    private fun succeeded(): BiometricPrompt.AuthenticationResult =
        BiometricPrompt.AuthenticationResult::class.java.getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)

    /**
     * Turning on the switch does not lock the running screen. The first scenario is closed, and
     * the second launch must open on the lock screen with no search field.
     */
    @Test
    fun settingsSwitchLocksTheNextStart() {
        launchApp().use {
            compose.onNodeWithContentDescription("Открыть меню").performClick()
            compose.onNodeWithText("Настройки").performClick()
            compose.onNode(isToggleable()).performClick()
            compose.waitForIdle()
        }
        launchApp().use {
            compose.awaitText("Q Authenticator заблокирован")
            compose.onNodeWithText("Поиск аккаунта").assertDoesNotExist()
        }
    }

    @Test
    fun unlockPromptSuccessShowsTheCodesAnErrorKeepsTheLock() {
        lockOn()
        launchApp().use { scenario ->
            compose.awaitText("Q Authenticator заблокирован")
            // After a cancel error, the activity must clear isAuthenticating so the button can
            // prompt again, and the link buffer must stay locked.
            compose.onNodeWithText("Разблокировать").performClick()
            scenario.onActivity { activity: MainActivity ->
                activity.biometricCallback.onAuthenticationError(BiometricPrompt.ERROR_USER_CANCELED, "Отменено")
                assertFalse(activity.isAuthenticating)
                assertFalse(activity.viewModel.linkBuffer.unlocked)
            }
            compose.awaitText("Q Authenticator заблокирован")
            compose.onNodeWithText("Разблокировать").performClick()
            // A success result removes the lock screen and shows the codes list.
            scenario.onActivity { activity: MainActivity -> activity.biometricCallback.onAuthenticationSucceeded(succeeded()) }
            compose.awaitText("Поиск аккаунта")
            compose.onNodeWithText("Q Authenticator заблокирован").assertDoesNotExist()
        }
    }

    @Test
    fun linkArrivingWhileLockedWaitsForTheUnlock() {
        lockOn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("otpauth://totp/Bank:alice?secret=JBFHX9CSUMMI2IFV")).setPackage(app().packageName)
        launchApp(link).use { scenario ->
            compose.awaitText("Q Authenticator заблокирован")
            compose.onNodeWithText("Импорт аккаунтов").assertDoesNotExist()
            // The import preview stays absent until the success callback runs. After that, the
            // held link opens it.
            scenario.onActivity { activity: MainActivity -> activity.biometricCallback.onAuthenticationSucceeded(succeeded()) }
            compose.awaitText("Импорт аккаунтов")
            compose.onNodeWithText("Аккаунтов: 1. Уже добавлены: 0.").assertExists()
        }
    }
}
