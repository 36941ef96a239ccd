package app.ui.effects

import android.view.View
import androidx.core.view.ViewCompat

object EdgeToEdgeHelper {

    /**
     * Replaces any earlier insets listener on root, since a view keeps only one.
     */
    fun applyInsetsListener(root: View, applyTop: Boolean, applyBottom: Boolean) {
        val listener = WindowInsetsPaddingListener(applyTop, applyBottom)
        ViewCompat.setOnApplyWindowInsetsListener(root, listener)
    }
}
