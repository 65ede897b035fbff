// Stand-in for ML Kit's GmsBarcodeScannerOptions: built from the barcode format mask (256 = QR code).
package app.scanoptions

class ScannerOptions(formats: Int)
