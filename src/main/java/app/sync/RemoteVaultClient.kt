/*
 * Reads and writes one JSON vault file on a WebDAV server, in a directory built from the
 * configured server URL and user id. Each request goes through execute, which rejects non-HTTPS
 * server URLs, adds Accept and Authorization headers, and runs the call synchronously. uploadVault
 * takes an ETag, such as the one downloadVault returns, and makes the write conditional on the
 * remote file being unchanged, or absent when no ETag is given. Unexpected status codes become
 * HttpStatusException.
 */
package app.sync

import android.net.Uri
import android.util.Base64
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import ru.melvadex.authenticator.data.AuthMode
import ru.melvadex.authenticator.data.SyncConfig

class RemoteVaultClient(
    val config: SyncConfig,
) {
    val baseUrl = config.serverUrl.trimEnd('/') +
        "/remote.php/dav/files/${Uri.encode(config.effectiveUserId)}/$DIRECTORY"
    val vaultUrl = "$baseUrl/$FILENAME"
    val httpClient: OkHttpClient = OkHttpClient.Builder().let { builder ->
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(15L, unit)
        builder.readTimeout(20L, unit)
        builder.writeTimeout(20L, unit)
        builder.callTimeout(60L, unit)
        builder.followSslRedirects(false)
        builder.build()
    }

    fun downloadVault(): RemoteVault? {
        val request = Request.Builder().apply {
            url(vaultUrl)
            method("GET", null)
        }
        execute(request).use { response ->
            val responseBody = response.body
            when (response.code) {
                200 -> Unit
                // A missing file is not an error: null tells the caller the vault file does not
                // exist, and use still closes the response.
                404 -> return null
                else -> {
                    responseBody?.close()
                    throwHttpError(response.code, "Не удалось скачать хранилище")
                }
            }
            val body = (responseBody ?: error("Cloudhaven вернула пустое хранилище"))
                .byteStream().use { stream ->
                    String(stream.readBytes(), Charsets.UTF_8)
                }
            // Without an ETag, a later conditional upload could not be made, so the download fails
            // instead of returning a vault without one.
            val etag = response.header("ETag")
                ?: error("Сервер не вернул ETag. Безопасная синхронизация невозможна.")
            return RemoteVault(body = body, etag = etag)
        }
    }

    fun uploadVault(body: String, etag: String?) {
        val request = Request.Builder().apply {
            url(vaultUrl)
        }
        val parsedType = "application/json; charset=utf-8".toMediaType()
        var mediaType: MediaType? = parsedType
        var charset: Charset = Charsets.UTF_8
        // When the media type names a charset, the body is encoded in it. Otherwise UTF-8 is used
        // and appended to the type, and the type is dropped if that does not parse.
        val typeCharset = parsedType.charset(null)
        if (typeCharset == null) {
            val typeWithCharset = "$parsedType; charset=utf-8"
            mediaType = null
            try {
                mediaType = typeWithCharset.toMediaType()
            } catch (e: IllegalArgumentException) {
                // an unparsable media type leaves the body without a content type
            }
        } else {
            charset = typeCharset
        }
        val bytes = body.toByteArray(charset)
        request.method("PUT", bytes.toRequestBody(mediaType, 0, bytes.size))
        // A null etag sends If-None-Match: *, so the PUT only creates a file that does not exist
        // yet. Otherwise If-Match overwrites only the matching version, and a failed precondition
        // comes back as 412.
        request.header(if (etag == null) "If-None-Match" else "If-Match", etag ?: "*")
        execute(request).use { response ->
            when (response.code) {
                200, 201, 204 -> Unit
                412 -> throw VaultConflictException("Облачное хранилище изменилось на другом устройстве")
                else -> {
                    response.body?.close()
                    throwHttpError(response.code, "Не удалось загрузить хранилище")
                }
            }
        }
    }

    fun createDirectory() {
        val request = Request.Builder().apply {
            url(baseUrl)
            method("MKCOL", null)
        }
        execute(request).use { response ->
            if (response.code !in listOf(201, 405)) {
                response.body?.close()
                throwHttpError(response.code, "Не удалось создать каталог синхронизации")
            }
        }
    }

    /**
     * The returned Response must be closed by the caller; each caller here does so with use.
     */
    fun execute(builder: Request.Builder): Response {
        // Checked before the Authorization header is built, so credentials are not attached to a
        // server URL without HTTPS.
        if (!config.serverUrl.startsWith("https://")) {
            throw IllegalArgumentException("Cloudhaven должна использовать HTTPS")
        }
        val authorization = when (config.authMode) {
            AuthMode.BASIC -> {
                // NO_WRAP keeps the Base64 on one line, since a line break would corrupt the
                // header value.
                val credentials = "${config.username}:${config.credential}".toByteArray(Charsets.UTF_8)
                "Basic ${Base64.encodeToString(credentials, Base64.NO_WRAP)}"
            }

            AuthMode.BEARER -> "Bearer ${config.credential}"
        }
        builder.header("Accept", "application/json")
        builder.header("Authorization", authorization)
        val request = builder.build()
        // the call runs synchronously and is registered with the client's dispatcher meanwhile
        return httpClient.newCall(request).execute()
    }

    companion object {
        private const val DIRECTORY = ".qauthenticator"
        private const val FILENAME = "vault.json"

        /**
         * Returning Nothing lets callers use it as a when branch. The message ends with the code,
         * e.g. "...: HTTP 500".
         */
        fun throwHttpError(statusCode: Int, message: String): Nothing {
            throw HttpStatusException(statusCode, "$message: HTTP $statusCode")
        }
    }
}
