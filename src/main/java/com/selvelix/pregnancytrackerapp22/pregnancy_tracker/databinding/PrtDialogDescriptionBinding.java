/*
 * Gives typed access to the prt_dialog_description layout, whose root is a RelativeLayout. The
 * inflate overloads build the tree and pass its root to bind, which finds the baby image view, the
 * back and image linear layouts, and the description and title text views by id. An instance is
 * only constructed once all five are found, so its public fields are never null.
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

public final class PrtDialogDescriptionBinding implements ViewBinding {
  /**
   * Held only for getRoot; the cast in bind requires the inflated or passed root to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView babyImageview;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView descriptionTextview;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final TextView titleTextview;

  private PrtDialogDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView babyImageview, @NonNull LinearLayout backLayout,
      @NonNull TextView descriptionTextview, @NonNull LinearLayout imageLayout,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.babyImageview = babyImageview;
    this.backLayout = backLayout;
    this.descriptionTextview = descriptionTextview;
    this.imageLayout = imageLayout;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtDialogDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtDialogDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater takes layout params from it but does not attach; the explicit
    // addView below does, and would throw NullPointerException if attachToParent were true with
    // parent null.
    View root = inflater.inflate(R.layout.prt_dialog_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtDialogDescriptionBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.baby_imageview;
      ImageView babyImageview = ViewBindings.findChildViewById(rootView, id);
      if (babyImageview == null) {
        break missingId;
      }

      // Reached only after baby_imageview was found; if back_layout is absent, id still holds
      // R.id.back_layout when the break occurs, so the error names back_layout.
      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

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

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      return new PrtDialogDescriptionBinding((RelativeLayout) rootView, babyImageview, backLayout,
          descriptionTextview, imageLayout, titleTextview);
    }
    // getResourceName yields the full package:type/entry name of the id that failed, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
