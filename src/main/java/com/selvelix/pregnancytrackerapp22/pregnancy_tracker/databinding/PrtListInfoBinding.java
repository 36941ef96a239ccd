/*
 * Holds typed references to the prt_list_info layout, a LinearLayout root with one info TextView.
 * inflate builds the tree and passes its root to bind, which returns a holder or throws when the
 * TextView is missing.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtListInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private rootView; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textviewInfo;

  private PrtListInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView textviewInfo) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.textviewInfo = textviewInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.prt_list_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtListInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before the TextView is
      // searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.textview_info;
      TextView textviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewInfo == null) {
        break missingId;
      }

      return new PrtListInfoBinding((LinearLayout) rootView, rootLayout, textviewInfo);
    }
    // Only one lookup can fail, so id here is always R.id.textview_info and the message ends in
    // id/textview_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
