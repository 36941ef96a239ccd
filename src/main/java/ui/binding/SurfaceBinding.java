/*
 * View binding pairing a ConstraintLayout root with a SurfaceView. Both are stored as given, and
 * getRoot returns the ConstraintLayout.
 */
package ui.binding;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SurfaceBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SurfaceView surface;

    public SurfaceBinding(@NonNull ConstraintLayout root, @NonNull SurfaceView surface) {
        this.root = root;
        this.surface = surface;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
