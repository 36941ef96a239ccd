/*
 * Wraps a layout whose root is a NestedScrollView, exposing only that root through its field and
 * getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

public final class ScrollBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final NestedScrollView rootView;

    public ScrollBinding(@NonNull NestedScrollView nestedScrollView, @NonNull Button button) {
        this.rootView = nestedScrollView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
