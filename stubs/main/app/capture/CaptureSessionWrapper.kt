// Stand-in for androidx ContentCaptureSessionCompat (a session paired with its host view; compile-only).
package app.capture

import android.view.View

class CaptureSessionWrapper(session: Any, view: View)
