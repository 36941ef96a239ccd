/*
 * Gives typed access to the root LinearLayout of the subscription dialog layout. No child views
 * are bound, so bind only checks and casts the root, and both inflate methods end there.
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

public final class SubsDialogSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SubsDialogSubscriptionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsDialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsDialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attachToParent set to true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.subs_dialog_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsDialogSubscriptionBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SubsDialogSubscriptionBinding((LinearLayout) rootView);
  }
}
