// Stand-in for Compose's internal precondition failure: fail throws IllegalStateException with the message.
package app.otp

object ErrorReporter {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
