/*
 * Gives typed access to the prt_dialog_kick layout under a LinearLayout root. The inflate
 * overloads build the tree and pass it to bind, which finds the date and duration text views, the
 * kick number edit text and the delete and update buttons by id. An instance exists only when all
 * five were found. This class reads no text and parses no number from kickNumberEdittext, leaving
 * that to callers.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtDialogKickBinding implements ViewBinding {
  /**
   * getRoot hands this out; the cast in bind means the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView durationTextview;

  @NonNull
  public final EditText kickNumberEdittext;

  @NonNull
  public final Button updateButton;

  private PrtDialogKickBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTextview,
      @NonNull Button deleteButton, @NonNull TextView durationTextview,
      @NonNull EditText kickNumberEdittext, @NonNull Button updateButton) {
    this.rootView = rootView;
    this.dateTextview = dateTextview;
    this.deleteButton = deleteButton;
    this.durationTextview = durationTextview;
    this.kickNumberEdittext = kickNumberEdittext;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtDialogKickBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtDialogKickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so that parent only shapes the root's layout
    // params. The addView below then attaches, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.prt_dialog_kick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtDialogKickBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.duration_textview;
      TextView durationTextview = ViewBindings.findChildViewById(rootView, id);
      if (durationTextview == null) {
        break missingId;
      }

      // kick_number_edittext is the fourth id checked; if it is missing after date, delete and
      // duration were found, the thrown message names kick_number_edittext.
      id = R.id.kick_number_edittext;
      EditText kickNumberEdittext = ViewBindings.findChildViewById(rootView, id);
      if (kickNumberEdittext == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new PrtDialogKickBinding((LinearLayout) rootView, dateTextview, deleteButton,
          durationTextview, kickNumberEdittext, updateButton);
    }
    // getResourceName maps the failing int id back to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
