package holders

import androidx.fragment.app.Fragment

/** The settings screen whose switch shows the launcher-notification state. */
class FragmentRef(val settingsFragment: Fragment)
