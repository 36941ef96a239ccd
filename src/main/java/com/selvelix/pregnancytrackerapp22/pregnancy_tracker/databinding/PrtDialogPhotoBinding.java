/*
 * Gives typed access to the prt_dialog_photo layout, rooted in a RelativeLayout. The inflate
 * overloads build the tree and pass it to bind, which finds one photo image view and six linear
 * layouts by id: back, delete, a general share layout and three further share layouts. bind
 * constructs an instance only after all seven lookups succeed, so every public field is non-null.
 * Any click handling on these layouts is left to callers.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtDialogPhotoBinding implements ViewBinding {
  /**
   * getRoot returns this; the cast in bind requires a RelativeLayout root and throws
   * ClassCastException otherwise.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final ImageView photoImageview;

  @NonNull
  public final LinearLayout shareFacebookLayout;

  @NonNull
  public final LinearLayout shareInstagramLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout shareWhatsappLayout;

  private PrtDialogPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull LinearLayout deleteLayout,
      @NonNull ImageView photoImageview, @NonNull LinearLayout shareFacebookLayout,
      @NonNull LinearLayout shareInstagramLayout, @NonNull LinearLayout shareLayout,
      @NonNull LinearLayout shareWhatsappLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.deleteLayout = deleteLayout;
    this.photoImageview = photoImageview;
    this.shareFacebookLayout = shareFacebookLayout;
    this.shareInstagramLayout = shareInstagramLayout;
    this.shareLayout = shareLayout;
    this.shareWhatsappLayout = shareWhatsappLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtDialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: null parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtDialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; a non-null parent only supplies layout params. When
    // attachToParent is true, addView attaches the root, and a null parent there throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.prt_dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtDialogPhotoBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      // The seven ids are checked in field order, each overwriting id before its lookup, so id
      // always names the lookup in progress when break runs.
      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.photo_imageview;
      ImageView photoImageview = ViewBindings.findChildViewById(rootView, id);
      if (photoImageview == null) {
        break missingId;
      }

      id = R.id.share_facebook_layout;
      LinearLayout shareFacebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebookLayout == null) {
        break missingId;
      }

      id = R.id.share_instagram_layout;
      LinearLayout shareInstagramLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareInstagramLayout == null) {
        break missingId;
      }

      // Example: if back, delete, photo and the two preceding share layouts exist but share_layout
      // does not, the block stops here with id equal to R.id.share_layout, and
      // share_whatsapp_layout is never looked up.
      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_whatsapp_layout;
      LinearLayout shareWhatsappLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsappLayout == null) {
        break missingId;
      }

      return new PrtDialogPhotoBinding((RelativeLayout) rootView, backLayout, deleteLayout,
          photoImageview, shareFacebookLayout, shareInstagramLayout, shareLayout,
          shareWhatsappLayout);
    }
    // Turns the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
