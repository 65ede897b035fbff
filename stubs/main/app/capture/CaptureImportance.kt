// Stand-in for ViewCompat.setImportantForContentCapture (compile-only; leaves the view unchanged).
package app.capture

import android.view.View

object CaptureImportance {
    fun apply(view: View, mode: Int) {}
}
