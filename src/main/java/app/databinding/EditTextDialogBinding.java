/*
 * Holds the views of a dialog-style layout rooted in a RelativeLayout, with a title, a text input,
 * and cancel and save buttons. getRoot returns the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class EditTextDialogBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView titleText;

    /**
     * Both buttons are Button arguments separated by the EditText. The first becomes cancelButton
     * and the second saveButton, so their order decides which click handler the caller wires to
     * which button.
     */
    public EditTextDialogBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull Button button, @NonNull EditText editText, @NonNull Button button2) {
        this.rootView = relativeLayout;
        this.titleText = textView;
        this.cancelButton = button;
        this.inputField = editText;
        this.saveButton = button2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
