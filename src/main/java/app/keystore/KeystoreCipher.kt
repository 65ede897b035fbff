/*
 * Encrypts and decrypts byte arrays with an AES-256-GCM key kept in the Android Keystore under a
 * fixed alias. encrypt creates the key on first use and returns Base64 of the IV followed by the
 * ciphertext and tag. decrypt splits that layout apart and only looks up the existing key. A
 * missing key therefore fails with KeyUnavailableException rather than creating a new key that
 * could not open older payloads.
 */
package app.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class KeystoreCipher {
    val alias = "qauth-local-secrets-v1"
    /**
     * load(null) must run before the keystore can be queried; the Android keystore takes no stream
     * or password.
     */
    val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    fun encrypt(value: ByteArray): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey(allowCreate = true))
        val encrypted = cipher.doFinal(value)
        // The cipher-chosen 12-byte IV is prepended so decrypt can recover it. A 5-byte value
        // gives 12 + 5 + 16 = 33 bytes before Base64.
        val payload = cipher.iv + encrypted
        return Base64.encodeToString(payload, Base64.NO_WRAP)
    }

    fun decrypt(value: String): ByteArray {
        val payload = Base64.decode(value, Base64.NO_WRAP)
        // payload is a 12-byte IV followed by the ciphertext with its 16-byte tag
        require(payload.size >= 28) { "Повреждённые зашифрованные данные" }
        val iv = payload.copyOfRange(0, 12)
        val encrypted = payload.copyOfRange(12, payload.size)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The 128-bit tag length matches the 16 tag bytes counted in the size check. doFinal
        // throws AEADBadTagException if the data or the key does not match.
        cipher.init(Cipher.DECRYPT_MODE, getOrCreateKey(allowCreate = false), GCMParameterSpec(128, iv))
        return cipher.doFinal(encrypted)
    }

    fun getOrCreateKey(allowCreate: Boolean): SecretKey {
        (keyStore.getKey(alias, null) as? SecretKey)?.let { return it }
        if (!allowCreate) throw KeyUnavailableException("Ключ устройства недоступен. Восстановите аккаунты из зашифрованной копии.")

        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        val specification = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()
        generator.init(specification)
        return generator.generateKey()
    }
}
