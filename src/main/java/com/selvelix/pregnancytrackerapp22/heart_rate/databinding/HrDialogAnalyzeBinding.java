/*
 * Binds the analyze dialog layout: a relative layout root with a close area, title and message
 * texts and a progress bar, each exposed as a final field. inflate creates the view tree and
 * passes it to bind. bind finds the four views in a fixed order and builds the binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first one not found.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.databinding;

import com.selvelix.pregnancytrackerapp22.heart_rate.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class HrDialogAnalyzeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final TextView messageTextview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleTextview;

  private HrDialogAnalyzeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout closeLayout, @NonNull TextView messageTextview,
      @NonNull ProgressBar progressBar, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.messageTextview = messageTextview;
    this.progressBar = progressBar;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrDialogAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HrDialogAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hr_dialog_analyze, parent, false);
    // addView is called on parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrDialogAnalyzeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order close, message, progress, title, and the block is left at the first
    // null. If both the message and title views were absent, the error would name
    // message_textview.
    missingId: {
      id = R.id.close_layout;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws a ClassCastException.
      return new HrDialogAnalyzeBinding((RelativeLayout) rootView, closeLayout, messageTextview,
          progressBar, titleTextview);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
