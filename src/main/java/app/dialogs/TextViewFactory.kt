/*
 * Supplies the factory that AndroidView calls to build a MaterialTextView for a given context.
 */
package app.dialogs

import android.content.Context
import com.google.android.material.textview.MaterialTextView

internal object TextViewFactory {
    val factory: (context: Context) -> MaterialTextView = {
        MaterialTextView(it)
    }
}
