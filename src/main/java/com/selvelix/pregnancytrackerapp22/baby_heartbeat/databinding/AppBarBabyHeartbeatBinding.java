package com.selvelix.pregnancytrackerapp22.baby_heartbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.baby_heartbeat.R;

/**
 * A view binding class for the layout {@code app_bar_baby_heartbeat.xml}.
 *
 * @see #bind(View)
 * @see #inflate(LayoutInflater)
 */
public final class AppBarBabyHeartbeatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private AppBarBabyHeartbeatBinding(@NonNull CoordinatorLayout rootView,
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
  public static AppBarBabyHeartbeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_* attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBabyHeartbeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still supplies layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.app_bar_baby_heartbeat, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarBabyHeartbeatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this block with id set to R.id.toolbar, which the exception
    // names.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new AppBarBabyHeartbeatBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
