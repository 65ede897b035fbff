/*
 * Holds sync server settings, with derived checks for readiness and the effective user id.
 */
package ru.melvadex.authenticator.data

data class SyncConfig(
    val serverUrl: String = "",
    val username: String = "",
    val userId: String = "",
    val authMode: AuthMode = AuthMode.BASIC,
    val credential: String = "",
    val vaultPassword: String = "",
    val enabled: Boolean = false,
    val credentialError: String? = null,
) {
    /**
     * All six conditions must hold, for example a vault password of 11 characters or any
     * credentialError makes this false.
     */
    val isComplete: Boolean
        get() = serverUrl.startsWith("https://") && username.isNotBlank() && credential.isNotBlank() &&
            vaultPassword.length >= 12 && enabled && credentialError == null

    /** userId, а если он пуст — username. */
    val effectiveUserId: String
        get() = userId.ifBlank { username }
}
