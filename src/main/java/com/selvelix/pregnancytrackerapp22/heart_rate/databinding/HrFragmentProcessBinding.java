/*
 * Binds the process layout, a constraint layout root holding a SurfaceView, and exposes that
 * surface view as a field. inflate creates the tree, and bind checks that the surface view exists.
 * If it does not, bind throws a NullPointerException naming its id.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.heart_rate.R;

public final class HrFragmentProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SurfaceView previewSurfaceView;

  private HrFragmentProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceView previewSurfaceView) {
    this.rootView = rootView;
    this.previewSurfaceView = previewSurfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrFragmentProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HrFragmentProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hr_fragment_process, parent, false);
    // parent must be non-null when attachToParent is true, since the root is added to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrFragmentProcessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.preview_surface_view;
      // This is the single required child, so its absence is the only way bind reaches the throw
      // below.
      SurfaceView previewSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (previewSurfaceView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new HrFragmentProcessBinding((ConstraintLayout) rootView, previewSurfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
