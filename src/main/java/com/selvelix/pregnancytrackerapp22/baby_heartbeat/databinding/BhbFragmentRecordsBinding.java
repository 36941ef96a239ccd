/*
 * Wraps the bhb_fragment_records layout, exposing its RecyclerView and banner as typed fields.
 * inflate builds the view tree and hands it to bind, which looks up both ids under the root in
 * order and either returns a binding or throws, naming the first id it did not find.
 */
package com.selvelix.pregnancytrackerapp22.baby_heartbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.baby_heartbeat.R;

public final class BhbFragmentRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView historyRecyclerview;

  @NonNull
  public final LinearLayout tutBanner;

  private BhbFragmentRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView historyRecyclerview, @NonNull LinearLayout tutBanner) {
    this.rootView = rootView;
    this.historyRecyclerview = historyRecyclerview;
    this.tutBanner = tutBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BhbFragmentRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BhbFragmentRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so that bind gets the
    // inflated LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.bhb_fragment_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BhbFragmentRecordsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // If history_recyclerview is missing, the break happens with id still equal to it, so the
      // tut_banner lookup is never tried and the error names history_recyclerview.
      id = R.id.history_recyclerview;
      RecyclerView historyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerview == null) {
        break missingId;
      }

      id = R.id.tut_banner;
      LinearLayout tutBanner = ViewBindings.findChildViewById(rootView, id);
      if (tutBanner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new BhbFragmentRecordsBinding((LinearLayout) rootView, historyRecyclerview, tutBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
