/*
 * Binds one row of the hr_list_history layout to typed fields: a RelativeLayout holding the
 * bpm_textview and date_textview labels and the delete_layout container. Instances come only from
 * bind, reached directly or through the inflate overloads. bind throws an exception naming the
 * first child ID it cannot find, so the three public fields are never null.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.heart_rate.R;

public final class HrListHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bpmTextview;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final LinearLayout deleteLayout;

  private HrListHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView bpmTextview,
      @NonNull TextView dateTextview, @NonNull LinearLayout deleteLayout) {
    this.rootView = rootView;
    this.bpmTextview = bpmTextview;
    this.dateTextview = dateTextview;
    this.deleteLayout = deleteLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HrListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hr_list_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrListHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order inside this labelled block, and a null result breaks out with
    // id still set to the failing ID. For example, if bpm_textview and date_textview are found but
    // delete_layout is not, id is R.id.delete_layout. The message then ends with its full resource
    // name, in the package:id/delete_layout form that getResourceName returns.
    missingId: {
      id = R.id.bpm_textview;
      TextView bpmTextview = ViewBindings.findChildViewById(rootView, id);
      if (bpmTextview == null) {
        break missingId;
      }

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

      return new HrListHistoryBinding((RelativeLayout) rootView, bpmTextview, dateTextview,
          deleteLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
