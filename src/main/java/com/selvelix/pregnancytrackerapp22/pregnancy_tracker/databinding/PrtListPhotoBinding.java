/*
 * Holds typed references to the views of the prt_list_photo layout. Its LinearLayout root contains
 * a date TextView, a photo ImageView and a sample ImageView. inflate builds the tree, and bind
 * resolves the three children and returns a holder or throws on the first one missing.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtListPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumDateTextview;

  @NonNull
  public final ImageView photoImageview;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView sampleImageview;

  private PrtListPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albumDateTextview, @NonNull ImageView photoImageview,
      @NonNull LinearLayout rootLayout, @NonNull ImageView sampleImageview) {
    this.rootView = rootView;
    this.albumDateTextview = albumDateTextview;
    this.photoImageview = photoImageview;
    this.rootLayout = rootLayout;
    this.sampleImageview = sampleImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtListPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtListPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is the layout root. Attaching is left to addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.prt_list_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtListPhotoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Checks the album date, then the photo, then the sample image; the root itself is never
    // searched for.
    missingId: {
      id = R.id.album_date_textview;
      TextView albumDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (albumDateTextview == null) {
        break missingId;
      }

      id = R.id.photo_imageview;
      ImageView photoImageview = ViewBindings.findChildViewById(rootView, id);
      if (photoImageview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the first two
      // lookups have passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.sample_imageview;
      ImageView sampleImageview = ViewBindings.findChildViewById(rootView, id);
      if (sampleImageview == null) {
        break missingId;
      }

      return new PrtListPhotoBinding((LinearLayout) rootView, albumDateTextview, photoImageview,
          rootLayout, sampleImageview);
    }
    // Example: if photo_imageview is absent, id was last set to R.id.photo_imageview. The message
    // ends in id/photo_imageview, and the sample image is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
