/*
 * Holds typed references to the views of the prt_list_todo layout. Its RelativeLayout root holds a
 * description TextView, an image LinearLayout and a selected ImageView. inflate builds the tree
 * and passes its root to bind. bind finds those three children and builds the holder, or throws
 * naming the first one missing.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtListTodoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionTextview;

  @NonNull
  public final LinearLayout imageLayout;

  /**
   * The same object as rootView, typed RelativeLayout to match it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView selectedImage;

  private PrtListTodoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionTextview, @NonNull LinearLayout imageLayout,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView selectedImage) {
    this.rootView = rootView;
    this.descriptionTextview = descriptionTextview;
    this.imageLayout = imageLayout;
    this.rootLayout = rootLayout;
    this.selectedImage = selectedImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtListTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent, so the root is built detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtListTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent passed but attach set to false, the root takes layout params from parent without
    // being added. addView then attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.prt_list_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtListTodoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.description_textview;
      TextView descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // Cast rather than searched, so a root of another class throws ClassCastException before
      // selected_image is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.selected_image;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      return new PrtListTodoBinding((RelativeLayout) rootView, descriptionTextview, imageLayout,
          rootLayout, selectedImage);
    }
    // Example: a tree lacking image_layout breaks after the description check with id set to
    // R.id.image_layout. The message then ends in id/image_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
