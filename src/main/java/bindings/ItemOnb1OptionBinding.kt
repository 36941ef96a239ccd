/*
 * View binding for one onboarding option row. inflate builds the LinearLayout root, adds it to the
 * parent only if asked, and looks up the benefits text view.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.selvelix.pregnancytrackerapp22.R

/**
 * Binding of item_onb1_option; baseItem is the option bound to the row and lifecycleOwner the
 * owner its observers follow.
 */
class ItemOnb1OptionBinding(
    private val root: LinearLayout,
    val onb1BenefitsText: TextView
) : ViewBinding {
    var baseItem: Any? = null
    var lifecycleOwner: LifecycleOwner? = null

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemOnb1OptionBinding {
            // Inflated with attachToParent false so the root itself comes back. Attaching is then
            // done by hand only when requested, and a null parent simply skips it.
            val root = inflater.inflate(R.layout.item_onb1_option, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return ItemOnb1OptionBinding(root, root.findViewById(R.id.onb1_benefits_text))
        }
    }
}
