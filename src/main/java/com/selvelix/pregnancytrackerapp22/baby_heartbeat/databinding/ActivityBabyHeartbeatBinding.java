/*
 * Wraps the activity_baby_heartbeat layout in typed fields. inflate builds the view tree and
 * passes its root to bind. bind finds the one required child by ID, wraps that child in its own
 * app bar binding and stores the root under two fields. A missing child ends in a
 * NullPointerException that names the resource, so a renamed ID fails when binding instead of on
 * first use.
 */
package com.selvelix.pregnancytrackerapp22.baby_heartbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.baby_heartbeat.R;

/**
 * A view binding class for the layout {@code activity_baby_heartbeat.xml}.
 *
 * @see #bind(View)
 * @see #inflate(LayoutInflater)
 */
public final class ActivityBabyHeartbeatBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarBabyHeartbeatBinding appBarBabyHeartbeat;

  /**
   * The same DrawerLayout instance as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  private ActivityBabyHeartbeatBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarBabyHeartbeatBinding appBarBabyHeartbeat,
      @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.appBarBabyHeartbeat = appBarBabyHeartbeat;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyHeartbeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyHeartbeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so bind always receives the
    // layout's own root and not the parent. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_baby_heartbeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyHeartbeatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was not found.
    // The code after the block turns that ID into the exception message.
    missingId: {
      id = R.id.app_bar_baby_heartbeat;
      View appBarBabyHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (appBarBabyHeartbeat == null) {
        break missingId;
      }
      // The child view is bound recursively, so a missing toolbar inside it throws from the nested
      // bind, not from here.
      AppBarBabyHeartbeatBinding binding_appBarBabyHeartbeat = AppBarBabyHeartbeatBinding.bind(appBarBabyHeartbeat);

      // Casts the root itself, so passing a view whose root is not a DrawerLayout throws
      // ClassCastException rather than the missing-ID exception.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new ActivityBabyHeartbeatBinding((DrawerLayout) rootView, binding_appBarBabyHeartbeat,
          drawerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
