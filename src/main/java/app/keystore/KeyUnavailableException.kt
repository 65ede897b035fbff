package app.keystore

import keystore.KeystoreException

/** The device key is gone, so nothing encrypted under it can be read again. */
class KeyUnavailableException(message: String) : KeystoreException(message)
