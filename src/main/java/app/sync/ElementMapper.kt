package app.sync

import app.otp2.OtpAccount
import ru.melvadex.authenticator.data.SyncConfig

/** Case 0 makes the WebDAV client for a config; any other case gives an account's lazy-list key. */
class ElementMapper(private val caseId: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (caseId) {
        0 -> RemoteVaultClient(value as SyncConfig)
        else -> (value as OtpAccount).id
    }
}
