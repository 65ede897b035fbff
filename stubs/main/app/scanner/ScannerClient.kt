// Stand-in for ML Kit's code scanner client (GmsBarcodeScanning.getClient): context is the activity; logEvent records nothing.
package app.scanner

import android.content.Context
import app.scanoptions.ScannerOptions

class ScannerClient(activity: Context, options: ScannerOptions) {
    @JvmField val context: Context = activity

    fun logEvent(code: Int, elapsedRealtime: Long, currentTime: Long) {}
}
