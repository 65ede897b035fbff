/*
 * Vault file contents as downloaded, paired with the server's ETag.
 */
package app.sync

data class RemoteVault(
    val body: String,
    val etag: String?,
)
