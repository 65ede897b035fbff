/*
 * Handles one argument per call, selected by caseId. Case 0 takes the raw value of a scanned QR
 * code and either queues it as an import link on the activity's view model or shows a message when
 * the code has none. Every other case adds the captured preview's accounts to a lazy list scope as
 * one interval.
 */
package app.wiring

import app.backup.AccountItemLambda
import app.authenticator.ui.ImportPreview
import app.barcode.ScannedCode
import app.lambdas.ItemContentLambda
import app.lazy.ListScopeImpl
import app.otp.CodePayload
import app.runtime.ComposableBlock
import app.support.LazyItemsInterval
import ru.melvadex.authenticator.MainActivity

/**
 * Single-argument callback whose [invoke] dispatches on [caseId]:
 * 0 handles a scanned QR code for the captured [MainActivity],
 * any other value adds the captured preview's accounts to a lazy column.
 */
class UiLambda(val caseId: Int, val state: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (caseId) {
            0 -> {
                // A scanned code whose payload is not a CodePayload throws ClassCastException
                // here; only a null rawValue reaches the message path.
                val link = ((value as ScannedCode).source.payload as CodePayload).rawValue
                val activity = state as MainActivity
                if (link != null) {
                    activity.viewModel.queueImportLink(link)
                } else {
                    activity.viewModel.showMessage("QR-код не содержит ссылки")
                }
                Unit
            }

            else -> {
                val listScope = value as ListScopeImpl
                val accounts = (state as ImportPreview).accounts
                val size = accounts.size
                val itemType = AccountItemLambda(accounts, 2)
                val itemContent = ItemContentLambda(2, accounts)
                val content = ComposableBlock(-632812321, itemContent, true)
                val interval = LazyItemsInterval(null, itemType, content)
                listScope.intervals.addInterval(size, interval)
                Unit
            }
        }
    }
}
