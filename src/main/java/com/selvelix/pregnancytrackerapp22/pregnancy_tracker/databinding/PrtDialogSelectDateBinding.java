/*
 * Gives typed access to the prt_dialog_select_date layout under a NestedScrollView root. The
 * inflate overloads build the tree and pass it to bind, which finds the date picker, the select
 * button and the title text view by id and wraps them with the root. No instance is created unless
 * all three are present. Reading the picked date is left to callers.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtDialogSelectDateBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to NestedScrollView, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final TextView titleTextview;

  private PrtDialogSelectDateBinding(@NonNull NestedScrollView rootView,
      @NonNull DatePicker datePicker, @NonNull Button selectButton,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.selectButton = selectButton;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtDialogSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtDialogSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from a non-null parent and never attaches. addView
    // below attaches on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.prt_dialog_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtDialogSelectDateBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.select_button;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // Checked last; reaching here means date_picker and select_button were found, and a missing
      // title_textview is what the exception will name.
      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      return new PrtDialogSelectDateBinding((NestedScrollView) rootView, datePicker, selectButton,
          titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
