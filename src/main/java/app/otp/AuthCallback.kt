/*
 * Narrows the biometric prompt callback to two overridable hooks. The error code is dropped, so
 * subclasses see only the message. Failed attempts keep the base class's handling.
 */
package app.otp

import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationResult

/** Hands the prompt's error and success on to [onError] and [onSucceeded]. */
abstract class AuthCallback : BiometricPrompt.AuthenticationCallback() {
    open fun onError(errString: CharSequence) = Unit

    open fun onSucceeded(result: AuthenticationResult) = Unit

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = onError(errString)

    override fun onAuthenticationSucceeded(result: AuthenticationResult) = onSucceeded(result)
}
