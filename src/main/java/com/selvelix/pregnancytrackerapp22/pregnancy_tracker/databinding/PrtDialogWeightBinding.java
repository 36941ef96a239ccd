/*
 * Wraps the weight dialog layout so callers reach its date row, date text, delete and update
 * buttons and weight input through typed final fields instead of repeated id lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind looks up each required child,
 * stops with a NullPointerException naming the first absent id, and otherwise calls the private
 * constructor. getRoot returns the LinearLayout top view, which a caller shows as the dialog
 * content, and one binding stays tied to one inflated tree.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;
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


public final class PrtDialogWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final EditText weightEdittext;

  private PrtDialogWeightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dateLayout,
      @NonNull TextView dateTextview, @NonNull Button deleteButton, @NonNull Button updateButton,
      @NonNull EditText weightEdittext) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.dateTextview = dateTextview;
    this.deleteButton = deleteButton;
    this.updateButton = updateButton;
    this.weightEdittext = weightEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtDialogWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout is inflated detached, and its root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtDialogWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent is passed only so the root's layout params come
    // from it, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.prt_dialog_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtDialogWeightBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, so when several views are missing only the first one checked is
    // named; with both date_layout and date_textview absent, the error names date_layout.
    missingId: {
      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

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

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.weight_edittext;
      EditText weightEdittext = ViewBindings.findChildViewById(rootView, id);
      if (weightEdittext == null) {
        break missingId;
      }

      return new PrtDialogWeightBinding((LinearLayout) rootView, dateLayout, dateTextview,
          deleteButton, updateButton, weightEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
