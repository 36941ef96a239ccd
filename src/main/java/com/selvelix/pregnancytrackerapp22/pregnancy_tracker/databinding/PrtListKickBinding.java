/*
 * Holds typed references to the views of the prt_list_kick layout under a LinearLayout root. The
 * views are date, time, duration and kick-number TextViews, an edit ImageView and an edit
 * LinearLayout. The inflate overloads inflate that layout and pass the root to bind. bind resolves
 * the six children in a fixed order and returns the holder, or throws naming the first absent
 * child. bind can also wrap a root inflated by other code if it has the same ids and view types.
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

public final class PrtListKickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final TextView durationTextview;

  @NonNull
  public final ImageView editImageview;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView kickNumberTextview;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView timeTextview;

  private PrtListKickBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTextview,
      @NonNull TextView durationTextview, @NonNull ImageView editImageview,
      @NonNull LinearLayout editLayout, @NonNull TextView kickNumberTextview,
      @NonNull LinearLayout rootLayout, @NonNull TextView timeTextview) {
    this.rootView = rootView;
    this.dateTextview = dateTextview;
    this.durationTextview = durationTextview;
    this.editImageview = editImageview;
    this.editLayout = editLayout;
    this.kickNumberTextview = kickNumberTextview;
    this.rootLayout = rootLayout;
    this.timeTextview = timeTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtListKickBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtListKickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and attachToParent is honoured by addView instead. A true flag
    // with a null parent therefore fails there with NullPointerException.
    View root = inflater.inflate(R.layout.prt_list_kick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtListKickBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Lookup order is date, duration, edit image, edit layout, kick number, then time. The first
    // null leaves its id in id and jumps past the return.
    missingId: {
      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = R.id.duration_textview;
      TextView durationTextview = ViewBindings.findChildViewById(rootView, id);
      if (durationTextview == null) {
        break missingId;
      }

      id = R.id.edit_imageview;
      ImageView editImageview = ViewBindings.findChildViewById(rootView, id);
      if (editImageview == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.kick_number_textview;
      TextView kickNumberTextview = ViewBindings.findChildViewById(rootView, id);
      if (kickNumberTextview == null) {
        break missingId;
      }

      // Cast rather than looked up, so rootLayout is rootView under another name.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.time_textview;
      TextView timeTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeTextview == null) {
        break missingId;
      }

      return new PrtListKickBinding((LinearLayout) rootView, dateTextview, durationTextview,
          editImageview, editLayout, kickNumberTextview, rootLayout, timeTextview);
    }
    // Example: a root holding every child except time_textview passes five checks, then breaks
    // with id set to R.id.time_textview. The message then ends in id/time_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
