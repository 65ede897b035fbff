// Stand-in for ViewCompat.getContentCaptureSession (compile-only; no session, so null).
package app.capture

import android.view.View

object CaptureSessions {
    fun sessionOf(view: View): Any? = null
}
