/*
 * Holds the views of a RelativeLayout-rooted layout made of six LinearLayout rows and one
 * ImageView. Each row is reachable by its ordinal field name, and getRoot returns the
 * RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class GridLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final LinearLayout fifthRow;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout sixthRow;

    @NonNull
    public final LinearLayout thirdRow;

    /**
     * The six row arguments share one type, so position alone decides which row each becomes. The
     * ImageView sits between the second and third rows in the list, and the remaining
     * LinearLayouts fill thirdRow through sixthRow in order.
     */
    public GridLayoutBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6) {
        this.rootView = relativeLayout;
        this.firstRow = linearLayout;
        this.secondRow = linearLayout2;
        this.iconImage = imageView;
        this.thirdRow = linearLayout3;
        this.fourthRow = linearLayout4;
        this.fifthRow = linearLayout5;
        this.sixthRow = linearLayout6;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
