// Stand-in for the WebDAV server the app syncs with (/remote.php/dav/files/<user>/...): HTTPS on loopback through
// OkHttp's MockWebServer and okhttp-tls, with MKCOL, GET and PUT, an ETag per stored version, If-Match and
// If-None-Match: * (412 when they fail) and Basic or Bearer credentials. Its certificate is put in the JVM's
// default trust store, so the app's unchanged TLS code trusts it.
package webdav

import java.io.File
import java.security.KeyStore
import java.util.Base64
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

class WebDavStandIn(
    private val user: String,
    private val credential: String,
    private val bearer: Boolean = false,
) : Dispatcher(), AutoCloseable {
    private val server = MockWebServer()
    private val directories = mutableSetOf<String>()
    private val files = mutableMapOf<String, Pair<String, String>>()
    private val versions = AtomicInteger()

    /** Every request the server answered, in order (method, path, precondition headers). */
    val log = mutableListOf<RecordedRequest>()

    /** Statuses to answer instead of serving, one per request, first to last (e.g. 500). */
    val failures = ArrayDeque<Int>()

    /** Runs before a PUT is served: lets a test play another device writing the vault meanwhile. */
    var beforePut: (() -> Unit)? = null

    /** Starts the server and returns its base URL, the app's server setting. */
    fun start(): String {
        val certificate = HeldCertificate.Builder()
            .addSubjectAlternativeName("localhost")
            .addSubjectAlternativeName("127.0.0.1")
            .build()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        trust(certificate)
        server.dispatcher = this
        server.start()
        return server.url("/").toString().trimEnd('/')
    }

    /** The stored text at [path], or null. */
    @Synchronized
    fun read(path: String): String? = files[path]?.first

    /** Stores [body] at [path] as a new version, as another client would. */
    @Synchronized
    fun write(path: String, body: String) {
        files[path] = body to "\"v${versions.incrementAndGet()}\""
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        log += request
        failures.removeFirstOrNull()?.let { return MockResponse().setResponseCode(it) }
        val expected = if (bearer) "Bearer $credential" else
            "Basic " + Base64.getEncoder().encodeToString("$user:$credential".toByteArray(Charsets.UTF_8))
        if (request.getHeader("Authorization") != expected) return MockResponse().setResponseCode(401)
        val path = request.path!!.substringBefore('?').trimEnd('/')
        if (!path.startsWith("/remote.php/dav/files/$user/")) return MockResponse().setResponseCode(403)
        return when (request.method) {
            "MKCOL" -> MockResponse().setResponseCode(if (directories.add(path)) 201 else 405)
            "GET" -> files[path]?.let { (body, etag) -> MockResponse().setBody(body).setHeader("ETag", etag) }
                ?: MockResponse().setResponseCode(404)
            "PUT" -> put(path, request)
            else -> MockResponse().setResponseCode(405)
        }
    }

    private fun put(path: String, request: RecordedRequest): MockResponse {
        if (path.substringBeforeLast('/') !in directories) return MockResponse().setResponseCode(409)
        beforePut?.invoke()
        val current = files[path]
        val ifMatch = request.getHeader("If-Match")
        val ifNoneMatch = request.getHeader("If-None-Match")
        // Compares If-Match as one exact string, so * or a list of tags gives 412 here though a
        // server would accept a matching one.
        if ((ifNoneMatch == "*" && current != null) || (ifMatch != null && ifMatch != current?.second)) {
            return MockResponse().setResponseCode(412)
        }
        write(path, request.body.readUtf8())
        return MockResponse().setResponseCode(if (current == null) 201 else 204).setHeader("ETag", files[path]!!.second)
    }

    override fun close() = server.shutdown()

    private fun trust(certificate: HeldCertificate) {
        val store = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("webdav-stand-in", certificate.certificate)
        }
        val file = File.createTempFile("webdav-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, "changeit".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
    }
}
