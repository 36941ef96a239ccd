/*
 * Binds the bhb_dialog_delete layout, a LinearLayout with two buttons and two text views, to
 * public final fields. inflate creates the views and hands the root to bind. bind looks up the
 * four children in a fixed order and stops at the first one it cannot find. Callers reach the
 * children through the fields and the root through getRoot. Each call to bind makes a new binding
 * object that holds no state beyond these view references.
 */
package com.selvelix.pregnancytrackerapp22.baby_heartbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.baby_heartbeat.R;

/**
 * A view binding class for the layout {@code bhb_dialog_delete.xml}.
 *
 * @see #bind(View)
 * @see #inflate(LayoutInflater)
 */
public final class BhbDialogDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView messageTextview;

  @NonNull
  public final TextView titleTextview;

  private BhbDialogDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull Button deleteButton,
      @NonNull TextView messageTextview, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.messageTextview = messageTextview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BhbDialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BhbDialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deliberately false here and the view is added afterwards, so the root passed to
    // bind is the inflated LinearLayout itself. With attachToParent true and parent null, addView
    // throws.
    View root = inflater.inflate(R.layout.bhb_dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BhbDialogDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order cancel, delete, message, title, and id is overwritten before each
    // one. If, for example, delete_button is absent, the block exits there, and the message names
    // delete_button even if later IDs are also missing.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButtonView = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonView == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButtonView = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonView == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextviewView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextviewView == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextviewView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextviewView == null) {
        break missingId;
      }

      // The root cast means a root that is not a LinearLayout fails with ClassCastException after
      // all four children were found.
      return new BhbDialogDeleteBinding((LinearLayout) rootView, cancelButtonView,
          deleteButtonView, messageTextviewView, titleTextviewView);
    }
    // getResourceName converts the numeric id into its package:type/name form, so the message
    // shows the XML name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
