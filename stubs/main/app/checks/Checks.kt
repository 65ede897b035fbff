// Stand-in for Play services' Preconditions.checkNotNull(value, message).
package app.checks

object Checks {
    fun <T : Any> notNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
