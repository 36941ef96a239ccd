/*
 * View binding pairing a LinearLayout root with a Toolbar. Both references are stored as given,
 * and getRoot returns the LinearLayout root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Toolbar toolbar;

    public ToolbarBinding(
            @NonNull LinearLayout root,
            @NonNull Toolbar toolbar
    ) {
        this.root = root;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
