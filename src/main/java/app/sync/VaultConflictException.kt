package app.sync

/** The server refused an upload's precondition (412): another device changed the vault first. */
class VaultConflictException(message: String) : IllegalStateException(message)
