package base

import androidx.fragment.app.Fragment

/**
 * Base of the onboarding pages; a page hears when it is shown (visible) or hidden.
 */
abstract class BaseFragment : Fragment() {
    abstract fun onVisibilityChanged(visible: Boolean, appeared: Boolean)
}
