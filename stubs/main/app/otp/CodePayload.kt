// Stand-in for ML Kit's decoded barcode data: rawValue is the scanned text, null when it has none.
package app.otp

class CodePayload(@JvmField val rawValue: String?)
