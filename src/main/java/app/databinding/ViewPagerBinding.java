/*
 * Exposes the views of a paging screen: a ViewPager2, a ProgressBar, and title and footer
 * TextViews under a LinearLayout root. A caller can update the title, footer and progress as the
 * pager moves.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The first TextView becomes titleText and the last becomes footerText, with the progress bar
     * and pager between them. Reversing the two TextView arguments would swap the header and
     * footer text.
     */
    public ViewPagerBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull ProgressBar progressBar, @NonNull ViewPager2 viewPager2, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.titleText = textView;
        this.progressBar = progressBar;
        this.viewPager = viewPager2;
        this.footerText = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
