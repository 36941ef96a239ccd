/*
 * Binds layout_sound, the row layout that SoundsAdapter passes to its base adapter, to an
 * ImageView and a TextView. bind looks up imageview_sound and then text_sound, setting id before
 * each lookup, so a failure reports the first missing ID. SoundsAdapter's holder finds text_sound
 * itself with findViewById rather than through this class.
 */
package com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.databinding;

import com.selvelix.pregnancytrackerapp22.R;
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


public final class LayoutSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewSound;

  @NonNull
  public final TextView textSound;

  private LayoutSoundBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageviewSound,
      @NonNull TextView textSound) {
    this.rootView = rootView;
    this.imageviewSound = imageviewSound;
    this.textSound = textSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sound, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This view is checked first, so if both views are missing the message names
      // imageview_sound.
      id = R.id.imageview_sound;
      ImageView imageviewSound = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSound == null) {
        break missingId;
      }

      // Reassigning id here means a failure in this lookup reports text_sound, not the image ID.
      id = R.id.text_sound;
      TextView textSound = ViewBindings.findChildViewById(rootView, id);
      if (textSound == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutSoundBinding((LinearLayout) rootView, imageviewSound, textSound);
    }
    // Either break lands here, with id holding whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
