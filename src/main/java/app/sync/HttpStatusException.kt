/*
 * Exception that carries the HTTP status code of a failed request.
 */
package app.sync

class HttpStatusException(
    val statusCode: Int,
    message: String,
) : IllegalStateException(message)
