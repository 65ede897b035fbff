package app.sync

import app.otp2.HashAlgorithm
import app.otp2.OtpAccount
import app.otp2.OtpType
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The one encrypted format of the cloud vault (vault.json) and of backup files: a JSON envelope holding
 * the PBKDF2 parameters with a random salt, and the AES-GCM encrypted JSON list of every account field.
 */
object BackupCodec {
    private const val FORMAT = "qauthenticator-backup"
    private const val VERSION = 1
    private const val KDF = "PBKDF2WithHmacSHA256"
    private const val ITERATIONS = 210_000

    fun encrypt(password: String, accounts: List<OtpAccount>): String {
        val random = SecureRandom()
        val salt = ByteArray(16).also(random::nextBytes)
        val iv = ByteArray(12).also(random::nextBytes)
        val plain = JSONArray(accounts.map(::toJson)).toString().toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key(password, salt, ITERATIONS), GCMParameterSpec(128, iv))
        val encoder = Base64.getEncoder()
        return JSONObject()
            .put("format", FORMAT)
            .put("version", VERSION)
            .put("kdf", KDF)
            .put("iterations", ITERATIONS)
            .put("salt", encoder.encodeToString(salt))
            .put("iv", encoder.encodeToString(iv))
            .put("data", encoder.encodeToString(cipher.doFinal(plain)))
            .toString()
    }

    fun decrypt(envelope: String, password: String): List<OtpAccount> {
        val json = try {
            JSONObject(envelope)
        } catch (e: JSONException) {
            throw IllegalArgumentException("Файл не является резервной копией Q Authenticator")
        }
        require(json.optString("format") == FORMAT) { "Файл не является резервной копией Q Authenticator" }
        require(json.optInt("version") == VERSION) { "Неподдерживаемая версия резервной копии" }
        val plain = try {
            val decoder = Base64.getDecoder()
            val iterations = json.getInt("iterations")
            require(json.getString("kdf") == KDF && iterations in 10_000..10_000_000) { "Неподдерживаемые параметры резервной копии" }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val key = key(password, decoder.decode(json.getString("salt")), iterations)
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, decoder.decode(json.getString("iv"))))
            cipher.doFinal(decoder.decode(json.getString("data")))
        } catch (e: GeneralSecurityException) {
            throw IllegalArgumentException("Неверный пароль или файл повреждён")
        } catch (e: JSONException) {
            throw IllegalArgumentException("Резервная копия повреждена")
        }
        return try {
            val list = JSONArray(String(plain, Charsets.UTF_8))
            List(list.length()) { fromJson(list.getJSONObject(it)) }
        } catch (e: Exception) {
            throw IllegalArgumentException("Резервная копия повреждена")
        }
    }

    private fun key(password: String, salt: ByteArray, iterations: Int) = SecretKeySpec(
        SecretKeyFactory.getInstance(KDF).generateSecret(PBEKeySpec(password.toCharArray(), salt, iterations, 256)).encoded,
        "AES",
    )

    private fun toJson(account: OtpAccount) = JSONObject()
        .put("id", account.id)
        .put("issuer", account.issuer)
        .put("name", account.accountName)
        .put("secret", Base64.getEncoder().encodeToString(account.secret))
        .put("type", account.type.name)
        .put("algorithm", account.algorithm.name)
        .put("digits", account.digits)
        .put("period", account.period)
        .put("counter", account.counter)
        .put("position", account.position)
        .put("updatedAt", account.updatedAt)
        .put("deletedAt", account.deletedAt ?: JSONObject.NULL)
        .put("revision", account.revision)
        .put("modifiedBy", account.modifiedBy)

    private fun fromJson(json: JSONObject) = OtpAccount(
        id = json.getString("id"),
        issuer = json.getString("issuer"),
        accountName = json.getString("name"),
        secret = Base64.getDecoder().decode(json.getString("secret")),
        type = OtpType.valueOf(json.getString("type")),
        algorithm = HashAlgorithm.valueOf(json.getString("algorithm")),
        digits = json.getInt("digits"),
        period = json.getInt("period"),
        counter = json.getLong("counter"),
        position = json.getInt("position"),
        updatedAt = json.getLong("updatedAt"),
        deletedAt = if (json.isNull("deletedAt")) null else json.getLong("deletedAt"),
        revision = json.getLong("revision"),
        modifiedBy = json.getString("modifiedBy"),
    )
}
