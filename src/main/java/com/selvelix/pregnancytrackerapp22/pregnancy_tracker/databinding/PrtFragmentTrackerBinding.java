/*
 * Binds the tracker screen layout, whose root is a NestedScrollView, to typed references for three
 * sections: contraction timer, kick counter and weight tracker, each with a RelativeLayout and an
 * ImageView. Both inflate overloads end in bind. bind looks every view up by id and either builds
 * an instance holding all six references or throws a NullPointerException naming the first id it
 * could not find. The constructor is private, so bind is the only way an instance is made.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtFragmentTrackerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the passed view to NestedScrollView, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView contractionTimerImageview;

  @NonNull
  public final RelativeLayout contractionTimerLayout;

  @NonNull
  public final ImageView kickCounterImageview;

  @NonNull
  public final RelativeLayout kickCounterLayout;

  @NonNull
  public final ImageView weightTrackerImageview;

  @NonNull
  public final RelativeLayout weightTrackerLayout;

  private PrtFragmentTrackerBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView contractionTimerImageview,
      @NonNull RelativeLayout contractionTimerLayout, @NonNull ImageView kickCounterImageview,
      @NonNull RelativeLayout kickCounterLayout, @NonNull ImageView weightTrackerImageview,
      @NonNull RelativeLayout weightTrackerLayout) {
    this.rootView = rootView;
    this.contractionTimerImageview = contractionTimerImageview;
    this.contractionTimerLayout = contractionTimerLayout;
    this.kickCounterImageview = kickCounterImageview;
    this.kickCounterLayout = kickCounterLayout;
    this.weightTrackerImageview = weightTrackerImageview;
    this.weightTrackerLayout = weightTrackerLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtFragmentTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtFragmentTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the explicit addView below, which runs only when attachToParent is true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.prt_fragment_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtFragmentTrackerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so a break out of this block leaves id
    // holding the first missing view's id. Lookups run in field order, so if both
    // kick_counter_imageview and kick_counter_layout are absent, the error names
    // kick_counter_imageview.
    missingId: {
      id = R.id.contraction_timer_imageview;
      ImageView contractionTimerImageview = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerImageview == null) {
        break missingId;
      }

      id = R.id.contraction_timer_layout;
      RelativeLayout contractionTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerLayout == null) {
        break missingId;
      }

      id = R.id.kick_counter_imageview;
      ImageView kickCounterImageview = ViewBindings.findChildViewById(rootView, id);
      if (kickCounterImageview == null) {
        break missingId;
      }

      id = R.id.kick_counter_layout;
      RelativeLayout kickCounterLayout = ViewBindings.findChildViewById(rootView, id);
      if (kickCounterLayout == null) {
        break missingId;
      }

      id = R.id.weight_tracker_imageview;
      ImageView weightTrackerImageview = ViewBindings.findChildViewById(rootView, id);
      if (weightTrackerImageview == null) {
        break missingId;
      }

      id = R.id.weight_tracker_layout;
      RelativeLayout weightTrackerLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightTrackerLayout == null) {
        break missingId;
      }

      return new PrtFragmentTrackerBinding((NestedScrollView) rootView, contractionTimerImageview,
          contractionTimerLayout, kickCounterImageview, kickCounterLayout, weightTrackerImageview,
          weightTrackerLayout);
    }
    // getResourceName gives the package:type/entry form, for example a name ending in
    // id/weight_tracker_layout, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
