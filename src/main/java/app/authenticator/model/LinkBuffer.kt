package app.authenticator.model

/** An import link that waits until the app is unlocked ([enabled]) and no other action runs. */
class LinkBuffer {
    @Volatile
    var enabled = false

    @Volatile
    var pendingLink: String? = null
}
