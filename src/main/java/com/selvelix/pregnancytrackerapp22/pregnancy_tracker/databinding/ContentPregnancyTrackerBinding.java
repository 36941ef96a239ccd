/*
 * Wraps the content_pregnancy_tracker layout, whose ConstraintLayout root is the only view it
 * exposes. With no children to look up, bind just checks the argument and casts it.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class ContentPregnancyTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentPregnancyTrackerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPregnancyTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPregnancyTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_pregnancy_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPregnancyTrackerBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else touches rootView, so a null argument would be cast
    // without error and stored; this check throws instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ContentPregnancyTrackerBinding((ConstraintLayout) rootView);
  }
}
