package app.sync

import A2.O3_2
import G0.p_2
import L3.q_2
import L3.r_2
import L3.u_2
import T3.n_2
import android.net.Uri
import android.util.Base64
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.concurrent.TimeUnit
import ru.melvadex.authenticator.data.AuthMode
import ru.melvadex.authenticator.data.SyncConfig

class RemoteVaultClient(
    val config: SyncConfig,
) {
    val baseUrl = config.serverUrl.trimEnd('/') +
        "/remote.php/dav/files/${Uri.encode(config.effectiveUserId)}/$DIRECTORY"
    val vaultUrl = "$baseUrl/$FILENAME"
    val httpClient: r_2 = q_2().let { builder ->
        val unit = TimeUnit.SECONDS
        builder.s = M3.b_2.b(15L, unit)
        builder.t = M3.b_2.b(20L, unit)
        builder.u = M3.b_2.b(20L, unit)
        builder.r = M3.b_2.b(60L, unit)
        builder.i = false
        r_2(builder)
    }

    fun downloadVault(): RemoteVault? {
        val request = p_2().apply {
            m(vaultUrl)
            l("GET", null)
        }
        execute(request).use { response ->
            val responseBody = response.k
            when (response.h) {
                200 -> Unit
                // A missing vault returns null so the caller can treat it as a first upload.
                404 -> return null
                else -> {
                    responseBody?.d()
                    throwHttpError(response.h, "Не удалось скачать хранилище")
                }
            }
            val body = (responseBody ?: error("Cloudhaven вернула пустое хранилище"))
                .b().s().use { stream ->
                    String(stream.readBytes(), Charsets.UTF_8)
                }
            val etag = u_2.a(response, "ETag")
                ?: error("Сервер не вернул ETag. Безопасная синхронизация невозможна.")
            return RemoteVault(body = body, etag = etag)
        }
    }

    fun uploadVault(body: String, etag: String?) {
        val request = p_2().apply {
            m(vaultUrl)
        }
        val parsedType = O3_2.a("application/json; charset=utf-8")
        var mediaType: L3.p_2? = parsedType
        var charset: Charset = Charsets.UTF_8
        val typeCharset = parsedType.a(null)
        // When the type has no charset, the body is encoded as UTF-8 and the type is re-parsed
        // with that charset appended.
        if (typeCharset == null) {
            val typeWithCharset = "$parsedType; charset=utf-8"
            mediaType = null
            try {
                mediaType = O3_2.a(typeWithCharset)
            } catch (e: IllegalArgumentException) {
                // an unparsable media type leaves the body without a content type
            }
        } else {
            charset = typeCharset
        }
        val bytes = body.toByteArray(charset)
        val length = bytes.size
        M3.b_2.c(bytes.size.toLong(), 0L, length.toLong())
        request.l("PUT", I0.f_2(mediaType, length, bytes, 0))
        // With no etag, "If-None-Match: *" stops the upload from replacing a file that already
        // exists. With one, "If-Match" stops it from overwriting another device's change. Either
        // case returns 412.
        request.j(if (etag == null) "If-None-Match" else "If-Match", etag ?: "*")
        execute(request).use { response ->
            when (response.h) {
                200, 201, 204 -> Unit
                412 -> throw VaultConflictException("Облачное хранилище изменилось на другом устройстве")
                else -> {
                    response.k?.d()
                    throwHttpError(response.h, "Не удалось загрузить хранилище")
                }
            }
        }
    }

    fun createDirectory() {
        val request = p_2().apply {
            m(baseUrl)
            l("MKCOL", null)
        }
        execute(request).use { response ->
            if (response.h !in listOf(201, 405)) {
                response.k?.d()
                throwHttpError(response.h, "Не удалось создать каталог синхронизации")
            }
        }
    }

    fun execute(builder: p_2): u_2 {
        // This runs before any credentials are built, so they go out only over an https URL.
        if (!config.serverUrl.startsWith("https://")) {
            throw IllegalArgumentException("Cloudhaven должна использовать HTTPS")
        }
        val authorization = when (config.authMode) {
            AuthMode.BASIC -> {
                val credentials = "${config.username}:${config.credential}".toByteArray(Charsets.UTF_8)
                "Basic ${Base64.encodeToString(credentials, Base64.NO_WRAP)}"
            }

            AuthMode.BEARER -> "Bearer ${config.credential}"
        }
        val client = httpClient
        builder.j("Accept", "application/json")
        builder.j("Authorization", authorization)
        val request = builder.e()
        // the call runs synchronously and is registered with the client's dispatcher meanwhile
        val call = P3.h_2(client, request)
        // A call may run only once; a second execute on it throws.
        if (!call.i.compareAndSet(false, true)) {
            throw IllegalStateException("Already Executed")
        }
        call.h.h()
        call.j = n_2.a.g()
        val response: u_2
        try {
            val dispatcher = client.e
            synchronized(dispatcher) {
                (dispatcher.h as ArrayDeque<P3.h_2>).add(call)
            }
            response = call.d()
        } catch (e: Throwable) {
            // The call is handed back to the dispatcher on failure as well, then the error is
            // rethrown.
            call.e.e.j(call)
            throw e
        }
        client.e.j(call)
        return response
    }

    companion object {
        private const val DIRECTORY = ".qauthenticator"
        private const val FILENAME = "vault.json"

        fun throwHttpError(statusCode: Int, message: String): Nothing {
            throw HttpStatusException(statusCode, "$message: HTTP $statusCode")
        }
    }
}
