/*
 * Binds the app_bar_pregnancy_tracker layout, a LinearLayout with a Toolbar and a
 * BottomNavigationView, to typed fields. It is used on its own, through inflate or bind, and also
 * from ActivityPregnancyTrackerBinding.bind, which passes in the included app bar view. On every
 * route, bind checks both children and throws when one is missing.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class AppBarPregnancyTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final Toolbar toolbar;

  private AppBarPregnancyTrackerBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarPregnancyTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarPregnancyTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_pregnancy_tracker, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarPregnancyTrackerBinding bind(@NonNull View rootView) {
    int id;
    // The bottom navigation view is looked up first, so if both views are missing the exception
    // names bottom_nav_view, since the block stops at the first failure.
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AppBarPregnancyTrackerBinding((LinearLayout) rootView, bottomNavView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
