/*
 * Gives typed access to the root LinearLayout of the subscription product layout. The layout binds
 * no children, so an instance holds just that root, reached via inflate or by passing an existing
 * view to bind.
 */
package com.selvelix.pregnancytrackerapp22.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvelix.pregnancytrackerapp22.purchase.R;

public final class SubsLayoutSubscriptionProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SubsLayoutSubscriptionProductBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsLayoutSubscriptionProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent yields a root without parent layout params, detached from any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsLayoutSubscriptionProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subs_layout_subscription_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsLayoutSubscriptionProductBinding bind(@NonNull View rootView) {
    // A null view is rejected before the cast; a root of another type fails the LinearLayout cast
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SubsLayoutSubscriptionProductBinding((LinearLayout) rootView);
  }
}
