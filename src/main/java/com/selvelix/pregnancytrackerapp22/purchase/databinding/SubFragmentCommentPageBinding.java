/*
 * Gives typed access to the four views of one comment page: a comment text, a date, an icon image
 * and a name. bind looks each one up among the root's children in a fixed order and throws on the
 * first absent one. The inflate overloads inflate the layout detached, optionally add it to a
 * container, then call bind.
 */
package com.selvelix.pregnancytrackerapp22.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.purchase.R;

/**
 * View binding for sub_fragment_comment_page (the data-binding SubFragmentCommentPageBindingImpl
 * is not built; its view lookup is in bind here). These four fields are fixed at construction.
 */
public final class SubFragmentCommentPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private SubFragmentCommentPageBinding(@NonNull FrameLayout rootView, TextView comment,
      TextView date, ImageView icon, TextView name) {
    this.rootView = rootView;
    this.comment = comment;
    this.date = date;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubFragmentCommentPageBinding bind(@NonNull View view) {
    int id;
    // The id is set before each lookup, so after a break it identifies the missing view for the
    // message below.
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(view, id);
      if (comment == null) {
        break missingId;
      }
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(view, id);
      if (date == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(view, id);
      if (name == null) {
        break missingId;
      }
      // The root is cast without a check; a layout whose root is not a FrameLayout throws
      // ClassCastException here.
      return new SubFragmentCommentPageBinding((FrameLayout) view, comment, date, icon, name);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SubFragmentCommentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // False makes the inflater return the layout's own root, which bind requires; root, if given,
    // only supplies layout params.
    View view = inflater.inflate(R.layout.sub_fragment_comment_page, root, false);
    if (attachToRoot) {
      // A true attachToRoot with a null root fails here with NullPointerException.
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SubFragmentCommentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
