/*
 * Binds the activity_pregnancy_tracker layout, whose root is a DrawerLayout, and nests a binding
 * for the included app bar. bind finds the app_bar_pregnancy_tracker view and hands it to
 * AppBarPregnancyTrackerBinding.bind, so its toolbar and bottom navigation are resolved as well.
 * The root is exposed twice, through getRoot and through the drawerLayout field.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class ActivityPregnancyTrackerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarPregnancyTrackerBinding appBarPregnancyTracker;

  @NonNull
  public final DrawerLayout drawerLayout;

  private ActivityPregnancyTrackerBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarPregnancyTrackerBinding appBarPregnancyTracker,
      @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.appBarPregnancyTracker = appBarPregnancyTracker;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPregnancyTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPregnancyTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind casts to
    // DrawerLayout; attaching, if asked for, is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_pregnancy_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPregnancyTrackerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_pregnancy_tracker;
      View appBarPregnancyTracker = ViewBindings.findChildViewById(rootView, id);
      if (appBarPregnancyTracker == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view exception, naming the app bar's missing
      // child rather than app_bar_pregnancy_tracker.
      AppBarPregnancyTrackerBinding binding_appBarPregnancyTracker = AppBarPregnancyTrackerBinding.bind(appBarPregnancyTracker);

      // No lookup is needed here: the drawer is the root itself, so this field and getRoot return
      // the same object.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new ActivityPregnancyTrackerBinding((DrawerLayout) rootView,
          binding_appBarPregnancyTracker, drawerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
