package callbacks

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietSearchFragment
import com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie

/**
 * Observer body selected by [kind]; 1 lists the search results of a [DietSearchFragment] and
 * gives the search field back.
 */
class ReferenceCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val fragment = target as DietSearchFragment
        @Suppress("UNCHECKED_CAST")
        fragment.adapter?.calories = ArrayList(data as List<DietCalorie>)
        fragment.adapter?.notifyDataSetChanged()
        fragment.resetSearchUi()
    }
}
