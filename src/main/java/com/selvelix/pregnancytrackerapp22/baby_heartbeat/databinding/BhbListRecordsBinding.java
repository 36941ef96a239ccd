/*
 * Wraps the bhb_list_records layout, whose RelativeLayout root holds delete and play areas, a name
 * label, an inner row layout and a progress bar. inflate goes through bind, which checks all six
 * ids under the given root and throws on the first one it cannot find. The play_imageview,
 * play_layout and record_name_textview ids are the same R.id constants that
 * BhbFragmentProcessBinding uses, so each lookup depends on being scoped to the root passed to
 * bind.
 */
package com.selvelix.pregnancytrackerapp22.baby_heartbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.baby_heartbeat.R;

public final class BhbListRecordsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final ImageView playImageview;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final TextView recordNameTextview;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final ProgressBar rowProgressbar;

  private BhbListRecordsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout deleteLayout, @NonNull ImageView playImageview,
      @NonNull LinearLayout playLayout, @NonNull TextView recordNameTextview,
      @NonNull RelativeLayout rowLayout, @NonNull ProgressBar rowProgressbar) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.playImageview = playImageview;
    this.playLayout = playLayout;
    this.recordNameTextview = recordNameTextview;
    this.rowLayout = rowLayout;
    this.rowProgressbar = rowProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BhbListRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params that the root declares in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BhbListRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build params for the root without attaching it;
    // attaching is left to the check below so the returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.bhb_list_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BhbListRecordsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The ids are checked in this order; a missing delete_layout ends the search at once,
      // leaving id as R.id.delete_layout for the message.
      id = R.id.delete_layout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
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

      id = R.id.record_name_textview;
      TextView recordNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (recordNameTextview == null) {
        break missingId;
      }

      id = R.id.row_layout;
      RelativeLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.row_progressbar;
      ProgressBar rowProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (rowProgressbar == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout here; the six found views are passed in the same order
      // as the constructor's parameters.
      return new BhbListRecordsBinding((RelativeLayout) rootView, deleteLayout, playImageview,
          playLayout, recordNameTextview, rowLayout, rowProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
