/*
 * View binding rooted in a NestedScrollView that exposes a title and a subtitle TextView. Its
 * fields are set once in the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    public ScrollBinding(
            @NonNull NestedScrollView rootView,
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @NonNull Button button
    ) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Returns the NestedScrollView itself, since the scroll view is this binding's outermost view.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
