package ourapps

import com.selvelix.pregnancytrackerapp22.base.othersapps.AdapterHolder

/** What the other-apps callback reaches the list through. */
class AppsHolder {
    var adapterHolder: AdapterHolder? = null
}
