/*
 * Binds the history screen layout: a linear layout root with a recycler view and a second linear
 * layout, tut_banner, both exposed as fields. inflate creates the tree and hands it to bind. bind
 * requires both children and otherwise throws a NullPointerException naming the missing one.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.databinding;

import com.selvelix.pregnancytrackerapp22.heart_rate.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class HrFragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView historyRecyclerview;

  @NonNull
  public final LinearLayout tutBanner;

  private HrFragmentHistoryBinding(@NonNull LinearLayout rootView,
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
  public static HrFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HrFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hr_fragment_history, parent, false);
    // When attachToParent is true, parent must be non-null; the root is then added as its last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrFragmentHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The recycler view is checked before the banner, so if both are absent the message names
    // history_recyclerview.
    missingId: {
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

      // Both children were found at this point. The root must be a LinearLayout, or the cast
      // throws a ClassCastException.
      return new HrFragmentHistoryBinding((LinearLayout) rootView, historyRecyclerview, tutBanner);
    }
    // id is the lookup that returned null, turned here into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
