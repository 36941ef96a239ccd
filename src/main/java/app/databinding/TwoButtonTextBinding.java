/*
 * Holds a LinearLayout root with two buttons, a title and a subtitle, and returns the root from
 * getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoButtonTextBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Buttons and TextViews are each paired by type. The first Button becomes firstButton and the
     * first TextView becomes titleText, so swapping either pair compiles silently.
     */
    public TwoButtonTextBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull Button button2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.firstButton = button;
        this.secondButton = button2;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
