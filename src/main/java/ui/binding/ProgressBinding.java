/*
 * View binding for a LinearLayout root that holds a nested content layout and a ProgressBar. The
 * constructor stores the three views as given, and getRoot returns the outer root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ProgressBar progress;

    public ProgressBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout content,
            @NonNull ProgressBar progress
    ) {
        this.root = root;
        this.content = content;
        this.progress = progress;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
