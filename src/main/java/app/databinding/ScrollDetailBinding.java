/*
 * Holds the views of a detail screen: a LinearLayout root with a header RelativeLayout, an icon, a
 * title, three divider Views, a NestedScrollView, content, left and right LinearLayouts, and a
 * footer RelativeLayout with its text. getRoot returns the outer LinearLayout, while the
 * NestedScrollView is a separate field. Callers fill the text and image views after inflation.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

public final class ScrollDetailBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final LinearLayout leftLayout;

    /**
     * This scroll container is distinct from rootView, so scrolling calls go through this field
     * rather than getRoot.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView titleText;

    /**
     * Several arguments share types, so position decides the mapping. headerLayout takes the first
     * RelativeLayout and footerLayout the third. The dividers come from the first, second and
     * third plain View arguments in order. The LinearLayouts fill root, contentLayout, leftLayout
     * and rightLayout in that order. titleText is the first TextView and footerText the last.
     */
    public ScrollDetailBinding(@NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull View view, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2, @NonNull View view2, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout relativeLayout3, @NonNull View view3, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.headerLayout = relativeLayout;
        this.firstDivider = view;
        this.iconImage = imageView;
        this.secondDivider = view2;
        this.titleText = textView;
        this.contentLayout = linearLayout2;
        this.scrollView = nestedScrollView;
        this.footerLayout = relativeLayout3;
        this.thirdDivider = view3;
        this.leftLayout = linearLayout3;
        this.rightLayout = linearLayout4;
        this.footerText = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
