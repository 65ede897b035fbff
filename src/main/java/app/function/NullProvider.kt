/*
 * Stateless singleton function that returns null whenever it is invoked.
 */
package app.function

object NullProvider : () -> Any? {
    override fun invoke(): Any? = null
}
