// Stand-in for Play services' TaskApiCall.Builder (never reached without Play services): build() gives the configured call.
package app.calls

class CallBuilder {
    @JvmField var features: Array<out Any?>? = null
    @JvmField var methodKey: Int = 0
    @JvmField var autoResolve: Boolean = true
    @JvmField var remoteCall: Any? = null

    fun build(): CallBuilder = this
}
