/*
 * Wraps one inflated weight list row: a LinearLayout holding date, week number, weight and gain
 * text views, plus an edit icon inside an edit layout, each exposed as a typed final field.
 * Callers either inflate the row layout through one of the two inflate methods or pass an existing
 * row view to bind. Both paths end in bind, which looks up every child by ID and fails fast if any
 * is absent, so a constructed instance has all fields non-null.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class PrtListWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final ImageView editImageview;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView gainTextview;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView weekNumberTextview;

  @NonNull
  public final TextView weightTextview;

  private PrtListWeightBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTextview,
      @NonNull ImageView editImageview, @NonNull LinearLayout editLayout,
      @NonNull TextView gainTextview, @NonNull LinearLayout rootLayout,
      @NonNull TextView weekNumberTextview, @NonNull TextView weightTextview) {
    this.rootView = rootView;
    this.dateTextview = dateTextview;
    this.editImageview = editImageview;
    this.editLayout = editLayout;
    this.gainTextview = gainTextview;
    this.rootLayout = rootLayout;
    this.weekNumberTextview = weekNumberTextview;
    this.weightTextview = weightTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtListWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a row with no parent layout params that is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtListWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout params. Attaching is done
    // afterward by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.prt_list_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtListWeightBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its ID set.
    int id;
    missingId: {
      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = R.id.edit_imageview;
      ImageView editImageview = ViewBindings.findChildViewById(rootView, id);
      if (editImageview == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.gain_textview;
      TextView gainTextview = ViewBindings.findChildViewById(rootView, id);
      if (gainTextview == null) {
        break missingId;
      }

      // The row's root is itself the rootLayout field, so no lookup is needed. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.week_number_textview;
      TextView weekNumberTextview = ViewBindings.findChildViewById(rootView, id);
      if (weekNumberTextview == null) {
        break missingId;
      }

      id = R.id.weight_textview;
      TextView weightTextview = ViewBindings.findChildViewById(rootView, id);
      if (weightTextview == null) {
        break missingId;
      }

      return new PrtListWeightBinding((LinearLayout) rootView, dateTextview, editImageview,
          editLayout, gainTextview, rootLayout, weekNumberTextview, weightTextview);
    }
    // This is reached only through a break, with id holding the first missing view;
    // getResourceName turns the integer into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
