/*
 * Inflates prt_fragment_photos, whose root is a NestedScrollView, and binds its single
 * create_album_button view. inflate delegates to bind, which returns a binding only when the
 * button is found and otherwise throws naming the missing ID.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtFragmentPhotosBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button createAlbumButton;

  private PrtFragmentPhotosBinding(@NonNull NestedScrollView rootView,
      @NonNull Button createAlbumButton) {
    this.rootView = rootView;
    this.createAlbumButton = createAlbumButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtFragmentPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtFragmentPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root while the parent shapes its
    // layout parameters; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.prt_fragment_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtFragmentPhotosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.create_album_button;
      Button createAlbumButton = ViewBindings.findChildViewById(rootView, id);
      if (createAlbumButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a NestedScrollView.
      return new PrtFragmentPhotosBinding((NestedScrollView) rootView, createAlbumButton);
    }
    // With only one lookup, id can hold nothing but R.id.create_album_button here, so the message
    // always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
