/*
 * Binds content_white_noises, whose root is a ConstraintLayout. No child views are referenced, so
 * the binding holds only the root. inflate builds the layout, optionally attaches it to the
 * parent, and passes the root to bind.
 */
package com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.R$layout;

public final class ContentWhiteNoisesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentWhiteNoisesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWhiteNoisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWhiteNoisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the inflated root. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R$layout.content_white_noises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWhiteNoisesBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path. The only check is on the root itself, and
    // it fails with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ContentWhiteNoisesBinding((ConstraintLayout) rootView);
  }
}
