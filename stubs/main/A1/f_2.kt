// Stand-in for Compose's internal DrawResult-like holder (compile-only): f holds the draw callback.
package A1

class f_2(kind: Int, flag: Boolean) {
    @JvmField var f: kotlin.jvm.internal.Lambda<*>? = null
}
