/*
 * Bridges two unrelated callbacks through one untyped target: onConfirm treats it as a
 * PhotoOptionsDialog and removes that dialog's photo from its fragment's album, while b treats it
 * as an e_2 and reacts to window insets. The photo path edits the album in memory, copies the new
 * list into the stored album with the same name through PrtSharedPrefUtils, then refreshes the
 * fragment and dismisses. The inset path runs a compute step on the insets, moves hostView's
 * margins to match, and keeps an extra View in D sized to the top margin. It may then zero the top
 * inset before handing the insets to k0_2.j. Each method throws ClassCastException if target is
 * not the type it casts to.
 */
package dialogs

import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import b0.o1_2
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import m4.a1_2
import m4.k0_2
import m4.t_2
import po.ConfirmCallback
import u.e_2

class ActionWrapper(val target: Any) : ConfirmCallback, t_2 {

    override fun onConfirm() {
        val dialog = target as PhotoOptionsDialog
        val photoHolder = dialog.listener
        val fragment = photoHolder.fragment
        val album = fragment.album
        val photoList = album?.photoList
        // remove drops only the first element equal to photoHolder.photo; when album or its list
        // is null nothing changes here, but the persist, refresh and dismiss steps below still
        // run.
        photoList?.remove(photoHolder.photo)

        if (photoList != null) {
            fragment.album?.setPhotoList(photoList)
        }
        // Persisting is skipped when the fragment has no context, yet the refresh and dismiss
        // below happen either way.
        if (fragment.getContext() != null) {
            val album2 = fragment.album
            if (album2 != null) {
                val allAlbums = PrtSharedPrefUtils.getAlbumList()
                // Albums are matched by name, so every stored album sharing that name gets the
                // same photo list; if none matches, the stored data is saved back unchanged.
                allAlbums.forEach { storedAlbum ->
                    if (storedAlbum.name == album2.name) storedAlbum.setPhotoList(album2.photoList)
                }
                PrtSharedPrefUtils.setAlbumList(allAlbums)
            }
        }
        fragment.refreshPhotos()
        dialog.dismiss()
    }

    /**
     * originalTop stays fixed while adjustedTop may drop to 0; the two are compared at the end to
     * decide whether new insets must be built.
     */
    override fun b(view: View, windowInsets: a1_2): a1_2 {
        val originalTop = windowInsets.d()
        val insetHost = target as e_2
        val hostContext = insetHost.k
        var adjustedTop = windowInsets.d()
        val hostView = insetHost.v_3
        var barVisible = false

        // All margin work needs margin layout params on hostView; otherwise barVisible stays false
        // and only the visibility step further down runs.
        if (hostView != null && hostView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = hostView.layoutParams as ViewGroup.MarginLayoutParams
            var layoutChanged = false
            if (hostView.isShown) {
                // Both Rects are created together on first use and reused on later calls.
                if (insetHost.d0 == null) {
                    insetHost.d0 = Rect()
                    insetHost.e0 = Rect()
                }
                val contentRect = insetHost.d0
                val tempRect = insetHost.e0
                // Rect.set takes left, top, right, bottom, so b, d, c and a supply those four
                // sides.
                contentRect.set(
                    windowInsets.b(),
                    windowInsets.d(),
                    windowInsets.c(),
                    windowInsets.a()
                )
                val parentView = insetHost.B
                if (Build.VERSION.SDK_INT >= 29) {
                    o1_2.a_2.a(parentView, contentRect, tempRect)
                } else {
                    // Older platforms only expose computeFitSystemWindows through reflection
                    if (!o1_2.a) {
                        // The flag is set before the lookup, so the reflective lookup is tried at
                        // most once per process even when it fails.
                        o1_2.a = true
                        try {
                            val method = View::class.java
                                .getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            o1_2.b = method
                            if (!method.isAccessible) {
                                method.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    // When o1_2.b is null no compute call runs and contentRect keeps the values
                    // copied from the insets.
                    val method = o1_2.b
                    if (method != null) {
                        try {
                            method.invoke(parentView, contentRect, tempRect)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                // The margins are read after the compute step has been given contentRect; the
                // bottom value is not applied to any margin.
                val newTopMargin = contentRect.top
                val newLeftMargin = contentRect.left
                val newRightMargin = contentRect.right
                // When k0_2.e_2.a gives null for B, the bar's side margins fall back to 0.
                val parentCompat = k0_2.e_2.a(insetHost.B)
                val parentLeftInset = parentCompat?.b() ?: 0
                val parentRightInset = parentCompat?.c() ?: 0

                if (layoutParams.topMargin != newTopMargin ||
                    layoutParams.leftMargin != newLeftMargin ||
                    layoutParams.rightMargin != newRightMargin
                ) {
                    layoutChanged = true
                    layoutParams.topMargin = newTopMargin
                    layoutParams.leftMargin = newLeftMargin
                    layoutParams.rightMargin = newRightMargin
                }

                // The bar View is created only for a positive top margin. Example: a top of 63
                // with D null adds a View of width -1 (match parent) and height 63 at the top-left
                // of B, appended at index -1 and left GONE until the visibility step.
                if (newTopMargin > 0 && insetHost.D == null) {
                    insetHost.D = View(hostContext)
                    insetHost.D?.visibility = View.GONE
                    val barLayoutParams = FrameLayout.LayoutParams(
                        -1, layoutParams.topMargin, Gravity.LEFT or Gravity.TOP
                    )
                    barLayoutParams.leftMargin = parentLeftInset
                    barLayoutParams.rightMargin = parentRightInset
                    insetHost.B.addView(insetHost.D, -1, barLayoutParams)
                } else {
                    val bar = insetHost.D
                    if (bar != null) {
                        val barParams = bar.layoutParams as ViewGroup.MarginLayoutParams
                        // An existing bar follows the current top margin and the parent side
                        // insets, and its params are reassigned only when one of them differs.
                        if (barParams.height != layoutParams.topMargin ||
                            barParams.leftMargin != parentLeftInset ||
                            barParams.rightMargin != parentRightInset
                        ) {
                            barParams.height = layoutParams.topMargin
                            barParams.leftMargin = parentLeftInset
                            barParams.rightMargin = parentRightInset
                            insetHost.D?.layoutParams = barParams
                        }
                    }
                }

                val statusGuard = insetHost.D
                barVisible = statusGuard != null

                // The background is chosen only while the bar is not yet visible: the light guard
                // color when bit 8192 of the window's system UI visibility is set, otherwise the
                // normal guard color.
                if (barVisible && statusGuard.visibility != View.VISIBLE) {
                    val guard = insetHost.D
                    guard.setBackgroundColor(
                        if ((guard.windowSystemUiVisibility and 8192) != 0) {
                            hostContext.getColor(R.color.abc_decor_view_status_guard_light)
                        } else {
                            hostContext.getColor(R.color.abc_decor_view_status_guard)
                        }
                    )
                }

                if (!insetHost.I && barVisible) {
                    adjustedTop = 0
                }
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                barVisible = false
                layoutChanged = true
            } else {
                barVisible = false
                layoutChanged = false
            }

            if (layoutChanged) {
                hostView.layoutParams = layoutParams
            }
        }

        // Visibility is applied after every branch, so the bar is GONE whenever hostView is
        // missing, hidden, or lacks margin params.
        val statusBarView = insetHost.D
        if (statusBarView != null) {
            statusBarView.visibility = if (barVisible) View.VISIBLE else View.GONE
        }

        // New insets are built through f only when the top changed, keeping left, right and bottom
        // as received; in both cases k0_2.j receives the view and its result is returned.
        return if (originalTop != adjustedTop) {
            k0_2.j(
                view,
                windowInsets.f(
                    windowInsets.b(),
                    adjustedTop,
                    windowInsets.c(),
                    windowInsets.a()
                )
            )
        } else {
            k0_2.j(view, windowInsets)
        }
    }
}
