/*
 * Groups the views of a date-selection layout: a LinearLayout root, a title TextView, a
 * DatePicker, a confirm Button and a divider View. Each is exposed as a final field, and getRoot
 * returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DatePickerBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    /**
     * The divider parameter is typed as plain View, so any widget passed in that position
     * compiles. Callers must therefore keep this exact argument order.
     */
    public DatePickerBinding(@NonNull LinearLayout linearLayout, @NonNull View view, @NonNull DatePicker datePicker, @NonNull Button button, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.divider = view;
        this.datePicker = datePicker;
        this.confirmButton = button;
        this.titleText = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
