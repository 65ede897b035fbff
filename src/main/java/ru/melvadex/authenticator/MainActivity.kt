package ru.melvadex.authenticator

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.authenticator.ui.MainViewModel
import app.otp.MainScreen
import app.otp.LockedScreen
import app.wiring.ActionReference
import app.wiring.ActivityAction
import app.wiring.BiometricCallback
import screens.ScreenLayout

/**
 * The one screen. With the privacy lock on it starts locked; links that arrive meanwhile wait in the view model
 * until the prompt unlocks it.
 */
class MainActivity : FragmentActivity() {
    @Suppress("UNCHECKED_CAST")
    val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        ActivityAction(this, 1) as () -> ViewModelStore,
        ActivityAction(this, 0) as () -> ViewModelProvider.Factory,
        ActivityAction(this, 2) as () -> CreationExtras,
    )

    /** True while the unlock prompt is showing, so a second tap doesn't open another. */
    var isAuthenticating = false

    /** Answers the unlock prompt (the device's sensor or credential screen calls it). */
    val biometricCallback = BiometricCallback(this)

    private val preferences by lazy { getSharedPreferences("privacy", MODE_PRIVATE) }
    private var locked by mutableStateOf(false)
    private var privacy by mutableStateOf(false)

    private val createBackup = registerForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        viewModel.writeBackup(uri)
    }
    private val openBackup = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) viewModel.restoreUri.value = uri
    }

    fun factorySource() = defaultViewModelProviderFactory

    fun storeSource() = viewModelStore

    fun extrasSource() = defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        privacy = preferences.getBoolean("lock", false)
        setUnlocked(!privacy)
        importLink(intent)
        setContent {
            ScreenLayout {
                if (locked) {
                    LockedScreen(::authenticate)
                } else {
                    MainScreen(
                        viewModel,
                        onScan = ::scanQrCode,
                        onCopy = ::copyCode,
                        privacy = privacy,
                        onPrivacyChange = ::setPrivacyLock,
                        onCreateBackup = { createBackup.launch("qauthenticator-backup.json") },
                        onOpenBackup = { openBackup.launch(arrayOf("application/json", "application/octet-stream", "text/plain")) },
                    )
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        importLink(intent)
    }

    /** Unlocks (or locks) the screen and the view model's actions; an unlock starts a link that waited. */
    fun setUnlocked(unlocked: Boolean) {
        locked = !unlocked
        viewModel.linkBuffer.unlocked = unlocked
        if (unlocked) viewModel.startPendingImport()
    }

    /** The Play-services code scanner; without Play services it falls back to the system camera. */
    fun scanQrCode() {
        ActionReference(0, this, MainActivity::class.java, "scanQrCode", "scanQrCode()V", 0, 1).invoke()
    }

    /** Opens the system camera, which hands a scanned otpauth link back to this activity as a VIEW intent. */
    fun importFromSystemCamera() {
        try {
            startActivity(Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA))
            viewModel.showMessage("Сканер недоступен. Отсканируйте QR-код камерой телефона или введите ключ вручную")
        } catch (e: ActivityNotFoundException) {
            viewModel.showMessage("Камера недоступна. Введите ключ настройки вручную")
        }
    }

    private fun importLink(intent: Intent?) {
        val link = intent?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString ?: return
        if (link.startsWith("otpauth://", ignoreCase = true) || link.startsWith("otpauth-migration://", ignoreCase = true)) {
            viewModel.queueImportLink(link)
        }
    }

    private fun copyCode(code: String) {
        getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("Код", code))
        viewModel.showMessage("Код скопирован")
    }

    private fun setPrivacyLock(enabled: Boolean) {
        preferences.edit().putBoolean("lock", enabled).apply()
        privacy = enabled
    }

    private fun authenticate() {
        if (isAuthenticating) return
        isAuthenticating = true
        val prompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), biometricCallback)
        prompt.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle("Разблокировка Q Authenticator")
                .setAllowedAuthenticators(Authenticators.BIOMETRIC_WEAK or Authenticators.DEVICE_CREDENTIAL)
                .build(),
        )
    }
}
