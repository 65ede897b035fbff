// Stand-in for Preconditions.checkNotNull: verify throws on null and returns the value.
package checks

object Checks {
    /**
     * Throws IllegalStateException, where Preconditions.checkNotNull throws NullPointerException.
     */
    fun <T : Any> verify(value: T?): T = checkNotNull(value)
}
