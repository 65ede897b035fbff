package app.wiring

import androidx.biometric.BiometricPrompt.AuthenticationResult
import app.otp.AuthCallback
import ru.melvadex.authenticator.MainActivity

/**
 * Clears the activity's authenticating flag and unlocks it after a successful authentication.
 */
class BiometricCallback(
    val activity: MainActivity,
) : AuthCallback() {

    /**
     * The flag is cleared on error too, but only success unlocks.
     */
    override fun onError(errString: CharSequence) {
        activity.isAuthenticating = false
    }

    override fun onSucceeded(result: AuthenticationResult) {
        activity.isAuthenticating = false
        activity.setUnlocked(true)
    }
}
