package com.selvelix.pregnancytrackerapp22.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvelix.pregnancytrackerapp22.purchase.R$layout;

/**
 * Data-binding base for sub_fragment_comment_page. SubFragmentCommentPageBindingImpl supplies the
 * view lookup, and these four fields are fixed at construction.
 */
public abstract class SubFragmentCommentPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  protected SubFragmentCommentPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView comment, TextView date, ImageView icon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.date = date;
    this.icon = icon;
    this.name = name;
  }

  public static SubFragmentCommentPageBinding bind(@NonNull View view) {
    // Uses the process-wide default binding component. The deprecated overload lets a caller pass
    // its own.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubFragmentCommentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubFragmentCommentPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from sub_fragment_comment_page.
    return (SubFragmentCommentPageBinding)ViewDataBinding.bind(component, view, R$layout.sub_fragment_comment_page);
  }

  @Deprecated
  @NonNull
  public static SubFragmentCommentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SubFragmentCommentPageBinding)ViewDataBinding.inflateInternal(inflater, R$layout.sub_fragment_comment_page, root, attachToRoot, component);
  }

  @NonNull
  public static SubFragmentCommentPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubFragmentCommentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SubFragmentCommentPageBinding)ViewDataBinding.inflateInternal(inflater, R$layout.sub_fragment_comment_page, null, false, component);
  }
}
