/*
 * Binds the hr_layout_result_progress layout to typed fields: its root LinearLayout, the imgBar
 * image and the text_layout container. Both inflate overloads end in bind, which can also wrap a
 * view inflated elsewhere. bind resolves each child by ID once and throws if one is absent, so the
 * public fields are never null once an instance exists.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.heart_rate.R;

public final class HrLayoutResultProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBar;

  @NonNull
  public final LinearLayout textLayout;

  private HrLayoutResultProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBar,
      @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.imgBar = imgBar;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrLayoutResultProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HrLayoutResultProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new layout root instead of
    // the parent, which is what bind needs. The parent still supplies layout params, and attaching
    // is done by addView below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.hr_layout_result_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrLayoutResultProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBar;
      ImageView imgBar = ViewBindings.findChildViewById(rootView, id);
      if (imgBar == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      return new HrLayoutResultProgressBinding((LinearLayout) rootView, imgBar, textLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
