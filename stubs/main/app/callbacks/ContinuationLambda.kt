// Stand-in for ML Kit's scan-start continuation (runs only with Play services): no scanner exists here, so it fails with code 207.
package app.callbacks

import app.scanerror.ScanException
import app.scanner.ScannerClient

class ContinuationLambda(kind: Int, scanner: ScannerClient) : (Any?) -> Any? {
    override fun invoke(availability: Any?): Any? =
        throw ScanException("Code scanner module is not available.", 207)
}
