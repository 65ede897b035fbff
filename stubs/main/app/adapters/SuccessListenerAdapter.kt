// Stand-in for an OnSuccessListener adapter: marks f as a success listener and passes it the task result.
package app.adapters

class SuccessListenerAdapter(private val f: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? = f(result)
}
