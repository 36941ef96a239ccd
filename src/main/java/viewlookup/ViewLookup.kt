package viewlookup

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a required child view of a freshly inflated layout; null when it is missing. */
object ViewLookup {
    fun <T : View> findChild(id: Int, view: View): T? = ViewBindings.findChildViewById(view, id)
}
