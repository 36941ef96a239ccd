/*
 * Binds the albums list screen: a RecyclerView for albums and a button for creating one, both
 * required children of a LinearLayout root. Creation always goes through bind, whether the caller
 * inflates the layout here or already has the view. bind returns a binding only after both lookups
 * succeed.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtFragmentAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final Button createAlbumButton;

  private PrtFragmentAlbumsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView albumRecyclerView, @NonNull Button createAlbumButton) {
    this.rootView = rootView;
    this.albumRecyclerView = albumRecyclerView;
    this.createAlbumButton = createAlbumButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtFragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form is the same as passing no parent and false, which gives a detached
    // view for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtFragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prt_fragment_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtFragmentAlbumsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.album_recyclerView;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.create_album_button;
      // This lookup is reached only after the RecyclerView was found. If both views are missing,
      // the error names album_recyclerView, since it is checked first.
      Button createAlbumButton = ViewBindings.findChildViewById(rootView, id);
      if (createAlbumButton == null) {
        break missingId;
      }

      return new PrtFragmentAlbumsBinding((LinearLayout) rootView, albumRecyclerView,
          createAlbumButton);
    }
    // id still holds the last value assigned before the break, which is exactly the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
