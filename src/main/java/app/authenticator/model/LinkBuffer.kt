/*
 * Holds an unlock flag and at most one waiting link, both volatile so writes show across threads.
 */
package app.authenticator.model

/** An import link that waits until the app is unlocked ([unlocked]) and no other action runs. */
class LinkBuffer {
    @Volatile
    var unlocked = false

    @Volatile
    var pendingLink: String? = null
}
