/*
 * Wraps the bhb_fragment_process layout so callers get its ten child views as typed final fields
 * instead of repeated id lookups. Callers either use an inflate overload, which always ends in
 * bind, or call bind on a view tree they already have. bind resolves each required id under the
 * given root in a fixed order and either builds the instance with all ten views or throws, so a
 * constructed binding never holds a missing view. The root must be a LinearLayout, because bind
 * casts it to one.
 */
package com.selvelix.pregnancytrackerapp22.baby_heartbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.baby_heartbeat.R;

public final class BhbFragmentProcessBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as LinearLayout so callers can use it
   * without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioLines;

  @NonNull
  public final TextView messageTextview;

  @NonNull
  public final ImageView playImageview;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final ImageView recordImageview;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final TextView recordNameTextview;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView timeTextview;

  @NonNull
  public final LinearLayout tutBanner;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BhbFragmentProcessBinding(@NonNull LinearLayout rootView, @NonNull ImageView audioLines,
      @NonNull TextView messageTextview, @NonNull ImageView playImageview,
      @NonNull LinearLayout playLayout, @NonNull ImageView recordImageview,
      @NonNull LinearLayout recordLayout, @NonNull TextView recordNameTextview,
      @NonNull Button saveButton, @NonNull TextView timeTextview, @NonNull LinearLayout tutBanner) {
    this.rootView = rootView;
    this.audioLines = audioLines;
    this.messageTextview = messageTextview;
    this.playImageview = playImageview;
    this.playLayout = playLayout;
    this.recordImageview = recordImageview;
    this.recordLayout = recordLayout;
    this.recordNameTextview = recordNameTextview;
    this.saveButton = saveButton;
    this.timeTextview = timeTextview;
    this.tutBanner = tutBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BhbFragmentProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BhbFragmentProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params, and attaching is
    // done by hand below so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.bhb_fragment_process, parent, false);
    // attachToParent true needs a non-null parent, since parent.addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BhbFragmentProcessBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup so that at a break it holds the id that failed; for
      // example, if play_layout is absent, the first three lookups succeed, id is R.id.play_layout
      // at the break, and the message names that id.
      id = R.id.audioLines;
      ImageView audioLines = ViewBindings.findChildViewById(rootView, id);
      if (audioLines == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.play_imageview;
      ImageView playImageview = ViewBindings.findChildViewById(rootView, id);
      if (playImageview == null) {
        break missingId;
      }

      id = R.id.play_layout;
      LinearLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.record_imageview;
      ImageView recordImageview = ViewBindings.findChildViewById(rootView, id);
      if (recordImageview == null) {
        break missingId;
      }

      id = R.id.record_layout;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.record_name_textview;
      TextView recordNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (recordNameTextview == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.time_textview;
      TextView timeTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeTextview == null) {
        break missingId;
      }

      id = R.id.tut_banner;
      LinearLayout tutBanner = ViewBindings.findChildViewById(rootView, id);
      if (tutBanner == null) {
        break missingId;
      }

      return new BhbFragmentProcessBinding((LinearLayout) rootView, audioLines, messageTextview,
          playImageview, playLayout, recordImageview, recordLayout, recordNameTextview, saveButton,
          timeTextview, tutBanner);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
