/*
 * Gives typed access to the prt_dialog_gestational_age layout, rooted in a NestedScrollView. The
 * inflate overloads create that tree and pass it to bind, which finds the day and week number
 * pickers, their title text views and the select button by id. bind constructs an instance only
 * after all five lookups succeed. This class sets no picker ranges or values, so those are left to
 * the caller.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtDialogGestationalAgeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to NestedScrollView, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NumberPicker dayNumberPicker;

  @NonNull
  public final TextView dayTitleText;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final NumberPicker weekNumberPicker;

  @NonNull
  public final TextView weekTitleText;

  private PrtDialogGestationalAgeBinding(@NonNull NestedScrollView rootView,
      @NonNull NumberPicker dayNumberPicker, @NonNull TextView dayTitleText,
      @NonNull Button selectButton, @NonNull NumberPicker weekNumberPicker,
      @NonNull TextView weekTitleText) {
    this.rootView = rootView;
    this.dayNumberPicker = dayNumberPicker;
    this.dayTitleText = dayTitleText;
    this.selectButton = selectButton;
    this.weekNumberPicker = weekNumberPicker;
    this.weekTitleText = weekTitleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtDialogGestationalAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtDialogGestationalAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while still letting a non-null parent supply
    // layout params. Attaching is done by addView below, which requires a parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.prt_dialog_gestational_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtDialogGestationalAgeBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      // Lookup order is day picker, day title, select button, week picker, week title. The first
      // lookup that returns null ends the block with id set to it; for example, a missing
      // week_number_picker after three successes is the one reported.
      id = R.id.day_number_picker;
      NumberPicker dayNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayNumberPicker == null) {
        break missingId;
      }

      id = R.id.day_title_text;
      TextView dayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dayTitleText == null) {
        break missingId;
      }

      id = R.id.select_button;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.week_number_picker;
      NumberPicker weekNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (weekNumberPicker == null) {
        break missingId;
      }

      id = R.id.week_title_text;
      TextView weekTitleText = ViewBindings.findChildViewById(rootView, id);
      if (weekTitleText == null) {
        break missingId;
      }

      return new PrtDialogGestationalAgeBinding((NestedScrollView) rootView, dayNumberPicker,
          dayTitleText, selectButton, weekNumberPicker, weekTitleText);
    }
    // Builds the message from the resource name of that id, then throws NullPointerException
    // rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
