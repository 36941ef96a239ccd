/*
 * Wraps the content_baby_heartbeat layout, whose ConstraintLayout root is the only view it
 * exposes, so bind looks up no child ids and never throws a missing-view error.
 */
package com.selvelix.pregnancytrackerapp22.baby_heartbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvelix.pregnancytrackerapp22.baby_heartbeat.R;

public final class ContentBabyHeartbeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentBabyHeartbeatBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBabyHeartbeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBabyHeartbeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_baby_heartbeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBabyHeartbeatBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check: a null root fails here with the message
    // rootView instead of producing a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because of the cast, a root of any other type fails with ClassCastException.
    return new ContentBabyHeartbeatBinding((ConstraintLayout) rootView);
  }
}
