package extensions

import androidx.fragment.app.Fragment

/** Runs the action only while the fragment is still attached to its screen. */
fun action(fragment: Fragment, action: () -> Unit) {
    if (fragment.isAdded && fragment.context != null) action()
}
