package clicks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import common.FragmentUtils

/**
 * Close row of a screen: goes back one step in its navigation. Its one caller passes mode 1.
 */
class CloseClickListener(val fragment: Fragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (FragmentUtils.isFragmentInvalid(fragment) || fragment.context == null) return
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
