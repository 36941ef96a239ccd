/*
 * Holds typed references to the views of the prt_list_album layout, whose root is a LinearLayout.
 * Both inflate methods build the view tree and pass its root to bind. bind looks up the album
 * image, the album name and the sample image, then returns a holder or throws. bind also works on
 * a tree inflated elsewhere.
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

public final class PrtListAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumImageview;

  @NonNull
  public final TextView albumNameTextview;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView sampleImageview;

  private PrtListAlbumBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumImageview,
      @NonNull TextView albumNameTextview, @NonNull LinearLayout rootLayout,
      @NonNull ImageView sampleImageview) {
    this.rootView = rootView;
    this.albumImageview = albumImageview;
    this.albumNameTextview = albumNameTextview;
    this.rootLayout = rootLayout;
    this.sampleImageview = sampleImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtListAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtListAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so root is the layout's own root view. A true
    // attachToParent therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.prt_list_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtListAlbumBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.album_imageview;
      ImageView albumImageview = ViewBindings.findChildViewById(rootView, id);
      if (albumImageview == null) {
        break missingId;
      }

      id = R.id.album_name_textview;
      TextView albumNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (albumNameTextview == null) {
        break missingId;
      }

      // The root itself is cast rather than searched, so rootLayout and rootView are one object. A
      // root that is not a LinearLayout throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.sample_imageview;
      ImageView sampleImageview = ViewBindings.findChildViewById(rootView, id);
      if (sampleImageview == null) {
        break missingId;
      }

      return new PrtListAlbumBinding((LinearLayout) rootView, albumImageview, albumNameTextview,
          rootLayout, sampleImageview);
    }
    // Only a break reaches here, with id naming the first missing child. If only the sample image
    // is absent, the message ends in id/sample_imageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
