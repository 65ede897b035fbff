/*
 * Keeps sync configuration and bookkeeping in a private SharedPreferences file, encrypting the
 * credential and vault password with KeystoreCipher before they are stored. A local change counter
 * ("generation") is raised by markChanged and recorded as synced by succeeded, so the state is
 * dirty whenever the two differ. The status flow is rebuilt from preferences by the change
 * listener and by setRunning. Writes use commit, so save and markChanged report failure
 * synchronously by throwing.
 */
package ru.melvadex.authenticator.data

import android.content.Context
import android.content.SharedPreferences
import app.keystore.KeystoreCipher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URI

/** Sync settings kept in shared preferences; the credential and vault password are stored encrypted. */
class SyncSettings(
    context: Context,
    private val crypto: KeystoreCipher,
    preferenceName: String = "melvadex-sync",
) {
    /**
     * Held only in memory and never persisted; volatile so readStatus on another thread sees the
     * latest value.
     */
    @Volatile private var running = false
    private val prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
    /**
     * Must follow prefs, because property initializers run in order and readStatus reads prefs.
     */
    private val mutableStatus = MutableStateFlow(readStatus())
    val status: StateFlow<SyncStatus> = mutableStatus
    /**
     * Kept in a field because SharedPreferences holds registered listeners weakly; a lambda passed
     * inline could be collected and stop updating status.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> mutableStatus.value = readStatus() }

    init {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    fun load(): SyncConfig {
        var credentialError: String? = null

        // A missing key yields an empty string; a decryption failure also yields empty and sets
        // credentialError, while the stored ciphertext stays untouched.
        fun secret(key: String): String = prefs.getString(key, null)?.let {
            try {
                String(crypto.decrypt(it), Charsets.UTF_8)
            } catch (e: Exception) {
                credentialError = "Ключ настроек недоступен. Заново укажите пароли; сохранённые данные не удалены."
                ""
            }
        }.orEmpty()

        val credential = secret("credential")
        val vaultPassword = secret("vaultPassword")
        // An unknown stored mode name falls back to BASIC instead of throwing.
        return SyncConfig(
            prefs.getString("server", "").orEmpty(),
            prefs.getString("user", "").orEmpty(),
            prefs.getString("userId", "").orEmpty(),
            runCatching { AuthMode.valueOf(prefs.getString("mode", "BASIC")!!) }.getOrDefault(AuthMode.BASIC),
            credential,
            vaultPassword,
            prefs.getBoolean("enabled", false),
            credentialError,
        )
    }

    /**
     * Synchronized so that two concurrent callers cannot both read 4 and write 5.
     */
    @Synchronized
    fun markChanged() = check(prefs.edit().putLong("generation", generation() + 1).commit()) { "Не удалось сохранить состояние синхронизации" }

    fun generation(): Long = prefs.getLong("generation", 0)
    /**
     * A fresh store reads generation 0 against syncedGeneration -1, so it starts dirty.
     */
    fun isDirty(): Boolean = generation() != prefs.getLong("syncedGeneration", -1)
    fun lastSync(): Long = prefs.getLong("lastSync", 0)

    @Synchronized
    fun save(config: SyncConfig) {
        if (config.enabled) {
            // Completeness is judged without any decryption error carried over from load.
            require(config.copy(credentialError = null).isComplete) { "Заполните настройки синхронизации" }
            val url = URI(config.serverUrl.trim())
            val host = url.host
            require(
                url.scheme == "https" && host != null && !host.isBlank() &&
                    url.userInfo == null && url.query == null && url.fragment == null,
            ) { "Введите HTTPS-адрес сервера без пароля, параметров и фрагмента" }
        }
        val current = load()
        // When disabling while the stored secrets cannot be decrypted and a secret is blank, only
        // the flag is written, so the unreadable ciphertext is not overwritten with blanks.
        if (!config.enabled && current.credentialError != null && (config.credential.isBlank() || config.vaultPassword.isBlank())) {
            check(prefs.edit().putBoolean("enabled", false).commit()) { "Не удалось сохранить настройки" }
            return
        }
        val sameTarget = current.serverUrl == config.serverUrl.trim().trimEnd('/') &&
            current.effectiveUserId == config.effectiveUserId.trim() && current.username == config.username.trim()
        // Once this account has synced, changing its vault password is refused.
        if (config.enabled && sameTarget && !current.vaultPassword.isBlank() &&
            current.vaultPassword != config.vaultPassword && lastSync() != 0L
        ) {
            throw IllegalArgumentException("Для изменения пароля существующего облачного хранилища нужна миграция. " +
                "Сначала создайте резервную копию; используйте прежний пароль для синхронизации.")
        }
        val encryptedCredential = crypto.encrypt(config.credential.toByteArray(Charsets.UTF_8))
        val encryptedVaultPassword = crypto.encrypt(config.vaultPassword.toByteArray(Charsets.UTF_8))
        val editor = prefs.edit()
            .putString("server", config.serverUrl.trim().trimEnd('/'))
            .putString("user", config.username.trim())
            .putString("userId", config.userId.trim())
            .putString("mode", config.authMode.name)
            .putString("credential", encryptedCredential)
            .putString("vaultPassword", encryptedVaultPassword)
            .putBoolean("enabled", config.enabled)
            .remove("lastError")
        if (!sameTarget) {
            // Another server or account starts without sync history.
            editor.putLong("lastSync", 0).putLong("syncedGeneration", -1)
        }
        check(editor.commit()) { "Не удалось сохранить настройки" }
    }

    @Synchronized
    fun succeeded(generation: Long) {
        // Stores the generation passed in, not the current one: a sync of 5 that finishes after
        // markChanged raised it to 6 still leaves the state dirty.
        prefs.edit()
            .putLong("lastSync", System.currentTimeMillis())
            .putLong("syncedGeneration", generation)
            .remove("lastError")
            .commit()
    }

    /**
     * No preference changes here, so the listener will not fire and the status is pushed directly.
     */
    fun setRunning(value: Boolean) {
        running = value
        mutableStatus.value = readStatus()
    }

    fun failed(message: String) {
        // The message is cut to 500 characters; the write then refreshes status through the
        // listener.
        prefs.edit().putString("lastError", message.take(500)).commit()
    }

    private fun readStatus() = SyncStatus(
        prefs.getBoolean("enabled", false),
        running,
        generation() != prefs.getLong("syncedGeneration", -1),
        lastSync(),
        prefs.getString("lastError", null),
    )
}
