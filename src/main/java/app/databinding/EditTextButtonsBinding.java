/*
 * Exposes the views of a LinearLayout-rooted layout: a title, a text input, and a nested
 * LinearLayout row that holds two buttons. The fields are set once in the constructor, and getRoot
 * returns the outer LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class EditTextButtonsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView titleText;

    /**
     * Two pairs of arguments share a type. The first LinearLayout is the root and the second is
     * buttonRow, and the first Button becomes firstButton. Swapping either pair compiles silently.
     */
    public EditTextButtonsBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull Button button, @NonNull Button button2, @NonNull EditText editText) {
        this.rootView = linearLayout;
        this.buttonRow = linearLayout2;
        this.titleText = textView;
        this.firstButton = button;
        this.secondButton = button2;
        this.inputField = editText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
