// Stand-in for ML Kit's code scanner Play services Feature constants.
package app.features

object ScannerFeatures {
    @JvmField val scan: Any = "code_scanner"
}
