/*
 * Holds the root LinearLayout of the premium dialog layout. That layout has no child views bound
 * by ID, so the binding carries only its root, and both inflate methods inflate the layout and
 * route through bind.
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

public final class SubsDialogPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SubsDialogPremiumBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsDialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsDialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subs_dialog_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsDialogPremiumBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null view is rejected here. A root
    // that is not a LinearLayout then fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SubsDialogPremiumBinding((LinearLayout) rootView);
  }
}
