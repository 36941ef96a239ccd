/*
 * View binding that pairs a LinearLayout root with the Toolbar inside it. getRoot returns the
 * LinearLayout, so the whole layout can be attached as one view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Both views must be non-null, as the annotations state; the constructor only stores them.
     */
    public ToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
