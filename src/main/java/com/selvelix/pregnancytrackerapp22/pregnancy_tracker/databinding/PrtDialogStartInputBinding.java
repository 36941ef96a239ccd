/*
 * Gives typed access to the prt_dialog_start_input layout, whose RelativeLayout root holds one
 * required button, btnContinue. inflate builds the tree, and bind looks the button up by id,
 * returning an instance only if it exists.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtDialogStartInputBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a root of any other type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  private PrtDialogStartInputBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinue) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtDialogStartInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtDialogStartInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attaching is left to addView below,
    // which throws NullPointerException if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.prt_dialog_start_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtDialogStartInputBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      return new PrtDialogStartInputBinding((RelativeLayout) rootView, btnContinue);
    }
    // Only btnContinue can be missing, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
