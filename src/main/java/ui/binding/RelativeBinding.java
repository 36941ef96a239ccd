/*
 * View binding that keeps a RelativeLayout as its root and returns that layout from getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RelativeBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    public RelativeBinding(@NonNull RelativeLayout root, @NonNull Button button) {
        this.root = root;
    }
    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
