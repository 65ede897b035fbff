// Stand-in for the ViewTree owner lookup lambdas: f steps to the parent view, g reads the owner tag (none is ever stored, so null).
package B1

import android.view.View

class h_2 private constructor(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? = if (mode == 0) (view as View).parent as? View else null

    companion object {
        @JvmField val f = h_2(0)
        @JvmField val g = h_2(1)
    }
}
