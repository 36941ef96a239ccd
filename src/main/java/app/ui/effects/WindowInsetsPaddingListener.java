/*
 * Pads a view by the insets of type mask 519: left and right always, top and bottom only when the
 * matching flag is set.
 */
package app.ui.effects;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final boolean $applyTop;
    public final boolean $applyBottom;

    public WindowInsetsPaddingListener(boolean z, boolean z2) {
        this.$applyTop = z;
        this.$applyBottom = z2;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        view.getClass();
        Insets systemBars = insets.getInsets(519);
        systemBars.getClass();
        // Example: with insets top 24 and bottom 48, applyTop true, applyBottom false and a
        // current bottom padding of 8, the result is top 24 and bottom 8. Values replace the
        // padding, so repeated dispatch does not add up.
        view.setPadding(systemBars.left, this.$applyTop ? systemBars.top : view.getPaddingTop(), systemBars.right, this.$applyBottom ? systemBars.bottom : view.getPaddingBottom());
        return insets;
    }
}
