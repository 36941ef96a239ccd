/*
 * Holds typed references to the views of the prt_list_contraction layout under a LinearLayout
 * root. The views are date, time, duration and interval TextViews and a delete LinearLayout.
 * inflate builds the tree from that layout and hands its root to bind. bind resolves the five
 * children in order and builds the holder, or throws a NullPointerException naming the first child
 * it cannot find. The fields are final, so a binding stays tied to the tree it was built from.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtListContractionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextview;

  /**
   * Typed as LinearLayout, so a view with this id of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TextView durationTextview;

  @NonNull
  public final TextView intervalTextview;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView timeTextview;

  private PrtListContractionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTextview, @NonNull LinearLayout deleteLayout,
      @NonNull TextView durationTextview, @NonNull TextView intervalTextview,
      @NonNull LinearLayout rootLayout, @NonNull TextView timeTextview) {
    this.rootView = rootView;
    this.dateTextview = dateTextview;
    this.deleteLayout = deleteLayout;
    this.durationTextview = durationTextview;
    this.intervalTextview = intervalTextview;
    this.rootLayout = rootLayout;
    this.timeTextview = timeTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtListContractionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtListContractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply the root's layout params without attaching
    // it. addView then attaches only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.prt_list_contraction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtListContractionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.duration_textview;
      TextView durationTextview = ViewBindings.findChildViewById(rootView, id);
      if (durationTextview == null) {
        break missingId;
      }

      id = R.id.interval_textview;
      TextView intervalTextview = ViewBindings.findChildViewById(rootView, id);
      if (intervalTextview == null) {
        break missingId;
      }

      // The root doubles as rootLayout through a cast, so no lookup can fail for it.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.time_textview;
      TextView timeTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeTextview == null) {
        break missingId;
      }

      return new PrtListContractionBinding((LinearLayout) rootView, dateTextview, deleteLayout,
          durationTextview, intervalTextview, rootLayout, timeTextview);
    }
    // id still holds the last id assigned before the break. For example, if interval_textview is
    // absent, the date, delete and duration lookups succeeded and the message ends in
    // id/interval_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
