/*
 * Fragment extension that shows a short toast, using its host activity as the context.
 */
package okio

import androidx.fragment.app.Fragment

/**
 * Shows a short toast from a fragment; a fragment that is no longer attached shows nothing.
 */
fun Fragment.Toast(message: String) {
    val context = activity ?: return
    android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
}
