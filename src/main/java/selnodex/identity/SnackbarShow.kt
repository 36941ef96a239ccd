package selnodex.identity

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

// Moved from SnackbarUtils.
/**
 * Shows [message] in a Snackbar hosted by the nearest suitable parent of [view].
 */
fun SnackbarUtils.showSnackbar(view: View?, message: String) {
    if (view == null || view.context == null) {
        return
    }

    var parent: ViewGroup? = null
    var current: View? = view
    // Climbs the parents and stops at the first CoordinatorLayout or the content frame.
    // Otherwise the outermost FrameLayout seen is kept.
    while (current != null) {
        if (current is CoordinatorLayout) {
            parent = current
            break
        } else if (current is FrameLayout) {
            if (current.id == android.R.id.content) {
                parent = current
                break
            } else {
                // Keeps climbing, and a FrameLayout higher up replaces this one.
                parent = current
            }
        }
        val next = current.parent
        // The walk ends at the first parent that is not a View.
        current = if (next is View) next else null
    }

    if (parent == null) {
        throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
    }

    // Material's own make/show: the snackbar layout of the theme, queued with the snackbar manager
    // (or its duration updated when already shown).
    Snackbar.make(parent, message, Snackbar.LENGTH_LONG).show()
}
