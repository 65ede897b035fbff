// Stand-in for Compose's AndroidComposeView (compile-only): a View whose provideValue() has nothing to provide.
package app.host

import android.content.Context
import android.view.View

class HostView(context: Context) : View(context) {
    fun provideValue(): Any? = null
}
