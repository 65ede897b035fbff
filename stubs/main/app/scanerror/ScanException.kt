// Stand-in for ML Kit's MlKitException: a message with an error code (207 = scanner not available).
package app.scanerror

class ScanException(message: String, @JvmField val code: Int) : Exception(message)
