/*
 * View binding that holds an already inflated LinearLayout root with two buttons and title and
 * subtitle text views. getRoot returns the root layout.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ButtonsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The constructor only stores the references it is given; it does not look up or check any
     * views.
     */
    public ButtonsBinding(
            @NonNull LinearLayout root,
            @NonNull Button primary,
            @NonNull Button secondary,
            @NonNull TextView title,
            @NonNull TextView subtitle
    ) {
        this.root = root;
        primaryButton = primary;
        secondaryButton = secondary;
        titleText = title;
        subtitleText = subtitle;
    }
    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
