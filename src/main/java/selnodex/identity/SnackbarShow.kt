package selnodex.identity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.facebook.appevents.r_2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.snackbar.g_2
import com.selvelix.pregnancytrackerapp22.R

// Moved from SnackbarUtils: it queues through Material's internal snackbar manager and nothing in the
// app calls it, so it stays out of the build.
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
        r_2.c("No suitable parent found from the given view. Please provide a valid view.")
        return
    }

    val context: Context = parent.context
    val inflater = LayoutInflater.from(context)
    val attrs = context.obtainStyledAttributes(Snackbar.A)
    val backgroundTintResId = attrs.getResourceId(0, -1)
    val backgroundThemeResId = attrs.getResourceId(1, -1)
    // Both ids are read before recycle, because the TypedArray must not be used afterwards.
    attrs.recycle()

    // The mtrl layout is used only when both attributes resolve. Otherwise the design layout
    // is used.
    val layoutRes = if (backgroundTintResId != -1 && backgroundThemeResId != -1)
        R.layout.mtrl_layout_snackbar_include
    else
        R.layout.design_layout_snackbar_include

    val inflated = inflater.inflate(layoutRes, parent, false) as SnackbarContentLayout

    val snackbar =
        Snackbar(context, parent, inflated, inflated)

    val view2 = snackbar.view

    val content = view2.getChildAt(0) as SnackbarContentLayout
    content.messageView.text = message

    // Queue the snackbar with the manager, or update its duration if it is already shown
    val manager = g_2.b()
    val duration = snackbar.duration
    val callback = snackbar.s
    // All reads and writes of manager.c and manager.d happen under manager.a.
    synchronized(manager.a) {
        // This branch runs when manager.c(callback) is false. The request is stored in d,
        // reusing an entry that already holds this callback.
        if (!manager.c(callback)) {
            val next = manager.d
            if (next != null && next.a.get() === callback) {
                next.b = duration
            } else {
                manager.d = g_2.c_2(duration, callback)
            }
            val shown = manager.c
            // When manager.a(shown, 4) is true, this returns with the new entry left in d.
            if (shown != null && manager.a(shown, 4)) {
                return
            }
            manager.c = null
            val queued = manager.d
            if (queued != null) {
                manager.c = queued
                manager.d = null
                val queuedCallback = queued.a.get()
                if (queuedCallback != null) {
                    queuedCallback.show()
                } else {
                    // If the queued entry's callback is gone, nothing is shown and c is
                    // cleared.
                    manager.c = null
                }
            }
            return
        }
        val shown = manager.c
        // Otherwise the shown entry takes the new duration, and its pending messages are
        // removed before manager.f runs.
        shown.b = duration
        manager.b.removeCallbacksAndMessages(shown)
        manager.f(manager.c)
    }
}
