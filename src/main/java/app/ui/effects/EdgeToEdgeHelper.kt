/*
 * Attaches a WindowInsetsPaddingListener built from the two flags to root, replacing any insets
 * listener already set on it through ViewCompat.
 */
package app.ui.effects

import android.view.View
import androidx.core.view.ViewCompat

object EdgeToEdgeHelper {

    fun applyInsetsListener(root: View, bindStatusBar: Boolean, bindNavigationBar: Boolean) {
        val listener = WindowInsetsPaddingListener(bindStatusBar, bindNavigationBar)
        ViewCompat.setOnApplyWindowInsetsListener(root, listener)
    }
}
