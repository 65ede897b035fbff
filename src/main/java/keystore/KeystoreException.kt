package keystore

/** A failure of the device keystore; its message is shown to the user as it is. */
open class KeystoreException(message: String) : IllegalStateException(message)
