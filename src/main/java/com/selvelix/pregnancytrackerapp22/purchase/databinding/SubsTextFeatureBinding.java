/*
 * Wraps a feature line layout whose root is a single TextView, so getRoot returns that TextView
 * directly and no child lookups are needed.
 */
package com.selvelix.pregnancytrackerapp22.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvelix.pregnancytrackerapp22.purchase.R;

public final class SubsTextFeatureBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SubsTextFeatureBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsTextFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsTextFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens via addView, so the
    // view returned here is always the inflated TextView rather than the parent.
    View root = inflater.inflate(R.layout.subs_text_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsTextFeatureBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly since @NonNull is not enforced at runtime; a root that is not a
    // TextView fails the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SubsTextFeatureBinding((TextView) rootView);
  }
}
