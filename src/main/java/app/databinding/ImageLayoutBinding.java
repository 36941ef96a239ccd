/*
 * Holds a LinearLayout root, two RelativeLayout sections and an ImageView as final fields, with
 * getRoot returning the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class ImageLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout secondLayout;

    /**
     * Of the three RelativeLayout arguments, firstLayout receives the second and secondLayout the
     * third. Callers have to supply all three in the expected order.
     */
    public ImageLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.firstLayout = relativeLayout2;
        this.secondLayout = relativeLayout3;
        this.iconImage = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
