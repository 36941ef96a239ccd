package viewlookup

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a required child view of a freshly inflated layout; null when it is missing. */
object ViewLookup {
    @JvmStatic
    fun <T : View> findChild(id: Int, view: View): T? = ViewBindings.findChildViewById(view, id)

    // Callers use these names too.
    @JvmStatic
    fun <T : View> findChildView(id: Int, view: View): T? = findChild(id, view)

    @JvmStatic
    fun <T : View> findChildViewById(id: Int, view: View): T? = findChild(id, view)

    @JvmStatic
    fun <T : View> find(id: Int, view: View): T? = findChild(id, view)
}
