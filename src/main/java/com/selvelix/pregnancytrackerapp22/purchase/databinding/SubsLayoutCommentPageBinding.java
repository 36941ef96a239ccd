/*
 * Holds only the root LinearLayout of the comment page layout, with no child views bound. inflate
 * inflates that layout and hands the root to bind, which checks and casts it.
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

public final class SubsLayoutCommentPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SubsLayoutCommentPageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsLayoutCommentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsLayoutCommentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. addView attaches it later when asked, and in that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.subs_layout_comment_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsLayoutCommentPageBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because the @NonNull annotation alone does not stop a null
    // at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SubsLayoutCommentPageBinding((LinearLayout) rootView);
  }
}
