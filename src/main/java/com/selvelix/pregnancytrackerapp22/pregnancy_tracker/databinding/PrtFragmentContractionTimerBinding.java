/*
 * Exposes the contraction timer screen's list, record button, timer text, top image and week row
 * as final typed fields over one LinearLayout root. Callers get a binding from inflate, which
 * builds the tree from the layout, or from bind on an existing tree. Both paths end in the same
 * ordered lookup of five required children. Any absent child stops the lookup and becomes a
 * NullPointerException naming that child, so a binding that exists always has all five views set.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.R;

public final class PrtFragmentContractionTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contractionRecyclerView;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final TextView timerTextview;

  @NonNull
  public final ImageView topImageview;

  @NonNull
  public final LinearLayout weekLayout;

  private PrtFragmentContractionTimerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contractionRecyclerView, @NonNull Button recordButton,
      @NonNull TextView timerTextview, @NonNull ImageView topImageview,
      @NonNull LinearLayout weekLayout) {
    this.rootView = rootView;
    this.contractionRecyclerView = contractionRecyclerView;
    this.recordButton = recordButton;
    this.timerTextview = timerTextview;
    this.topImageview = topImageview;
    this.weekLayout = weekLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrtFragmentContractionTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are left unresolved and the view stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrtFragmentContractionTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prt_fragment_contraction_timer, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrtFragmentContractionTimerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each of the five lookups must succeed in turn. For example, with timer_textview absent, the
    // first two succeed, the third breaks out, and top_imageview and weekLayout are never
    // searched.
    missingId: {
      id = R.id.contraction_recyclerView;
      RecyclerView contractionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contractionRecyclerView == null) {
        break missingId;
      }

      id = R.id.record_button;
      Button recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.timer_textview;
      TextView timerTextview = ViewBindings.findChildViewById(rootView, id);
      if (timerTextview == null) {
        break missingId;
      }

      id = R.id.top_imageview;
      ImageView topImageview = ViewBindings.findChildViewById(rootView, id);
      if (topImageview == null) {
        break missingId;
      }

      id = R.id.weekLayout;
      LinearLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      // The constructor receives all five children plus the root cast to LinearLayout, the type
      // that getRoot declares.
      return new PrtFragmentContractionTimerBinding((LinearLayout) rootView, contractionRecyclerView,
          recordButton, timerTextview, topImageview, weekLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
