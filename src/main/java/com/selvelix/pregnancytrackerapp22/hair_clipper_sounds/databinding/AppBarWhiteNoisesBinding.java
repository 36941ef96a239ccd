/*
 * Binds app_bar_white_noises, a CoordinatorLayout holding a Toolbar, to typed fields. inflate
 * builds the layout without attaching it, optionally adds it to the parent, and hands the root to
 * bind. bind finds the toolbar child by ID and fails with a NullPointerException naming the ID if
 * it is missing. ActivityWhiteNoisesBinding.bind calls this bind on its app bar child.
 */
package com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.R$id;
import com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.R$layout;

public final class AppBarWhiteNoisesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private AppBarWhiteNoisesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarWhiteNoisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarWhiteNoisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only lends layout parameters. Attaching happens on the next lines and then
    // requires a non-null parent.
    View root = inflater.inflate(R$layout.app_bar_white_noises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarWhiteNoisesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R$id.toolbar;
      // findChildViewById searches below rootView, so the toolbar must sit inside this app bar
      // layout.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a CoordinatorLayout.
      return new AppBarWhiteNoisesBinding((CoordinatorLayout) rootView, toolbar);
    }
    // This is reached only when the toolbar lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
