/*
 * Exposes the views of a time-selection layout: NumberPickers and labels for hours and minutes, a
 * divider, and a confirm button under a LinearLayout root. A caller reads both pickers when the
 * button is pressed.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class NumberPickerBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final View divider;

    @NonNull
    public final NumberPicker hourPicker;

    @NonNull
    public final TextView hourLabel;

    @NonNull
    public final NumberPicker minutePicker;

    @NonNull
    public final TextView minuteLabel;

    /**
     * The arguments are ordered hour picker, hour label, button, divider, minute picker, minute
     * label. Both pickers and both labels share a type, so swapping positions would silently
     * exchange hours and minutes.
     */
    public NumberPickerBinding(@NonNull LinearLayout linearLayout, @NonNull NumberPicker numberPicker, @NonNull TextView textView, @NonNull Button button, @NonNull View view, @NonNull NumberPicker numberPicker2, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.hourPicker = numberPicker;
        this.hourLabel = textView;
        this.confirmButton = button;
        this.divider = view;
        this.minutePicker = numberPicker2;
        this.minuteLabel = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
