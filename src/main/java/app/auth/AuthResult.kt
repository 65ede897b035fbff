package app.auth

import androidx.biometric.BiometricPrompt

/** What a successful biometric or device-credential prompt reports. */
typealias AuthResult = BiometricPrompt.AuthenticationResult
