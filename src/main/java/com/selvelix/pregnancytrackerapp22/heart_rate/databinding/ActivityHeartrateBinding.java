/*
 * Binds the heart-rate activity layout, whose root is a drawer layout, and exposes the included
 * app bar as its own nested binding. The inflate overloads build the view tree and hand it to
 * bind. bind looks up the app bar child and binds it in turn, or fails with a NullPointerException
 * naming the missing id.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.heart_rate.R$id;
import com.selvelix.pregnancytrackerapp22.heart_rate.R$layout;

public final class ActivityHeartrateBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarHeartrateBinding appBarHeartrate;

  @NonNull
  public final DrawerLayout drawerLayout;

  private ActivityHeartrateBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarHeartrateBinding appBarHeartrate, @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.appBarHeartrate = appBarHeartrate;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params from the
    // parent without attaching it. Attaching is done below, so one bind path serves both cases.
    View root = inflater.inflate(R$layout.activity_heartrate, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartrateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R$id.app_bar_heartrate;
      View appBarHeartrate = ViewBindings.findChildViewById(rootView, id);
      if (appBarHeartrate == null) {
        break missingId;
      }
      // A missing toolbar inside the app bar makes this nested bind throw its own exception,
      // naming that id instead.
      AppBarHeartrateBinding binding_appBarHeartrate = AppBarHeartrateBinding.bind(appBarHeartrate);

      // The drawer field is the root itself, so rootView and drawerLayout hold the same object. A
      // root that is not a DrawerLayout fails this cast with a ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new ActivityHeartrateBinding((DrawerLayout) rootView, binding_appBarHeartrate,
          drawerLayout);
    }
    // id still holds the last value assigned before the break, so the message names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
