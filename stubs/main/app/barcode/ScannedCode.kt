// Stand-in for ML Kit's Barcode: source.payload holds the decoded CodePayload.
package app.barcode

class ScannedCode(@JvmField val source: Source) {
    /** Stand-in for ML Kit's BarcodeSource. */
    class Source(@JvmField val payload: Any?)
}
