/*
 * Binds the activity_white_noises layout, whose root is a DrawerLayout, to typed fields. inflate
 * builds the view tree and passes it to bind. bind finds the app_bar_white_noises child, wraps it
 * through AppBarWhiteNoisesBinding.bind, and stores the root both as rootView and as drawerLayout.
 * A missing child ends in a NullPointerException that names the resource.
 */
package com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.R$id;
import com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.R$layout;

public final class ActivityWhiteNoisesBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarWhiteNoisesBinding appBarWhiteNoises;

  /**
   * This is the same object as rootView, because bind casts the root view to DrawerLayout for both
   * fields.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  private ActivityWhiteNoisesBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarWhiteNoisesBinding appBarWhiteNoises, @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.appBarWhiteNoises = appBarWhiteNoises;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhiteNoisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhiteNoisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated root rather than the parent, and the parent
    // only supplies layout parameters. Attaching is done by hand below.
    View root = inflater.inflate(R$layout.activity_white_noises, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent throws when addView is
    // called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhiteNoisesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break out to the single error path below, with id
    // still holding the ID that was not found.
    missingId: {
      id = R$id.app_bar_white_noises;
      View appBarWhiteNoises = ViewBindings.findChildViewById(rootView, id);
      if (appBarWhiteNoises == null) {
        break missingId;
      }
      // The nested bind also throws if the app bar lacks its toolbar, so one call checks both
      // levels.
      AppBarWhiteNoisesBinding binding_appBarWhiteNoises = AppBarWhiteNoisesBinding.bind(appBarWhiteNoises);

      // The cast throws ClassCastException if the layout's root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new ActivityWhiteNoisesBinding((DrawerLayout) rootView, binding_appBarWhiteNoises,
          drawerLayout);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
