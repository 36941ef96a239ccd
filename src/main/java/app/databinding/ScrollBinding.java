package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Exposes a NestedScrollView as its root view.
 */
public final class ScrollBinding implements l9.a_2 {

    @NonNull
    public final NestedScrollView rootView;

    public ScrollBinding(@NonNull NestedScrollView nestedScrollView, @NonNull Button button) {
        this.rootView = nestedScrollView;
    }

    @Override // l9.a_2
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
