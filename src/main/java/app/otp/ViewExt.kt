package app.otp

import A3.l_2
import B1.g_2
import B1.h_2
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

/**
 * The cast is to a nullable type, so a null result passes through.
 */
val View.owner: g_2?
    get() = l_2.e(l_2.g(l_2.f(this, h_2.f), h_2.g)) as g_2?

/** Walks up the view's parents when a connection exists and the editor has no hint text. */
fun walkParents(connection: InputConnection?, info: EditorInfo, view: TextView) {
    // Without a connection, or when hint text is already set, nothing is walked.
    if (connection != null && info.hintText == null) {
        var parent: ViewParent? = view.parent
        // Stops at the first parent that is not a View, such as the root's parent.
        while (parent is View) {
            parent = parent.parent
        }
    }
}
