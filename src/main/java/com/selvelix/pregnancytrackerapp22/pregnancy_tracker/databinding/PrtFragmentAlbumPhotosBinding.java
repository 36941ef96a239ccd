/*
 * Holds typed references to the album photos screen's add button, album name label and photo
 * RecyclerView, bound once from an inflated or supplied view tree. inflate builds the tree from
 * the layout and always routes through bind, so both entry points share the same checks. bind
 * resolves the three children one by one and throws a NullPointerException naming the first id it
 * could not find. It builds the binding only when all three are present.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtFragmentAlbumPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addPhotoButton;

  @NonNull
  public final TextView albumNameTextview;

  @NonNull
  public final RecyclerView photoRecyclerView;

  private PrtFragmentAlbumPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull Button addPhotoButton, @NonNull TextView albumNameTextview,
      @NonNull RecyclerView photoRecyclerView) {
    this.rootView = rootView;
    this.addPhotoButton = addPhotoButton;
    this.albumNameTextview = albumNameTextview;
    this.photoRecyclerView = photoRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtFragmentAlbumPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtFragmentAlbumPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prt_fragment_album_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtFragmentAlbumPhotosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.add_photo_button;
      Button addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.album_name_textview;
      TextView albumNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (albumNameTextview == null) {
        break missingId;
      }

      id = R.id.photo_recyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      // The cast means bind also expects the passed view itself to be a LinearLayout; any other
      // root type raises ClassCastException here, after all children were found.
      return new PrtFragmentAlbumPhotosBinding((LinearLayout) rootView, addPhotoButton,
          albumNameTextview, photoRecyclerView);
    }
    // getResourceName turns the int id into a readable package:type/name string, so the message
    // points at the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
