/*
 * Binds the create album screen, whose root is a NestedScrollView rather than a LinearLayout, to
 * typed fields for its photo area, album image, name input, close row, create button and title.
 * inflate builds the tree from the layout and passes it on. bind checks the six required children
 * in order and throws a NullPointerException naming the first missing one. Only a fully resolved
 * tree reaches the private constructor, so every public field is non-null once a binding exists.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class PrtFragmentCreateAlbumBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; both the cast in bind and getRoot's return type rely
   * on it being a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout addAlbumPhotoLayout;

  @NonNull
  public final ImageView albumImageview;

  @NonNull
  public final EditText albumNameEdittext;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final Button createAlbumButton;

  @NonNull
  public final TextView titleTextview;

  private PrtFragmentCreateAlbumBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout addAlbumPhotoLayout, @NonNull ImageView albumImageview,
      @NonNull EditText albumNameEdittext, @NonNull LinearLayout closeLayout,
      @NonNull Button createAlbumButton, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.addAlbumPhotoLayout = addAlbumPhotoLayout;
    this.albumImageview = albumImageview;
    this.albumNameEdittext = albumNameEdittext;
    this.closeLayout = closeLayout;
    this.createAlbumButton = createAlbumButton;
    this.titleTextview = titleTextview;
  }

  /**
   * Returns the scroll container itself, so a caller adding the screen to a parent adds the whole
   * scrollable content as one view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtFragmentCreateAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtFragmentCreateAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prt_fragment_create_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtFragmentCreateAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The order is add_album_photo_layout, album_imageview, album_name_edittext, close_layout,
    // create_album_button, title_textview. A layout missing both the name input and the title is
    // therefore reported as missing album_name_edittext.
    missingId: {
      id = R.id.add_album_photo_layout;
      RelativeLayout addAlbumPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAlbumPhotoLayout == null) {
        break missingId;
      }

      id = R.id.album_imageview;
      ImageView albumImageview = ViewBindings.findChildViewById(rootView, id);
      if (albumImageview == null) {
        break missingId;
      }

      id = R.id.album_name_edittext;
      EditText albumNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (albumNameEdittext == null) {
        break missingId;
      }

      id = R.id.close_layout;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.create_album_button;
      Button createAlbumButton = ViewBindings.findChildViewById(rootView, id);
      if (createAlbumButton == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // If the root passed to bind is not a NestedScrollView, this cast fails with
      // ClassCastException even though every child lookup succeeded.
      return new PrtFragmentCreateAlbumBinding((NestedScrollView) rootView, addAlbumPhotoLayout,
          albumImageview, albumNameEdittext, closeLayout, createAlbumButton, titleTextview);
    }
    // The message carries the full resource name rather than the int id, so it identifies the
    // layout entry directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
