package ru.melvadex.authenticator.data

/** Snapshot of local synchronization state. */
data class SyncStatus(
    val enabled: Boolean = false,
    val running: Boolean = false,
    val dirty: Boolean = false,
    val lastSuccess: Long = 0,
    val error: String? = null,
)
