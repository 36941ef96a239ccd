/*
 * Binds the result screen layout: a nested scroll view root with two text views, bpm_textview and
 * bpm_level_textview, and a start-again button. inflate builds the tree and passes it to bind.
 * bind finds the three children in order and either returns the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.databinding;

import com.selvelix.pregnancytrackerapp22.heart_rate.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class HrFragmentResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView bpmLevelTextview;

  @NonNull
  public final TextView bpmTextview;

  @NonNull
  public final Button startAgainButton;

  private HrFragmentResultBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView bpmLevelTextview, @NonNull TextView bpmTextview,
      @NonNull Button startAgainButton) {
    this.rootView = rootView;
    this.bpmLevelTextview = bpmLevelTextview;
    this.bpmTextview = bpmTextview;
    this.startAgainButton = startAgainButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HrFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HrFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hr_fragment_result, parent, false);
    // With attachToParent true, parent must be non-null; it then receives the root as its last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrFragmentResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order is bpm_level_textview, bpm_textview, start_again_button. If only the button is
    // missing, both texts are found first and the error names start_again_button.
    missingId: {
      id = R.id.bpm_level_textview;
      TextView bpmLevelTextview = ViewBindings.findChildViewById(rootView, id);
      if (bpmLevelTextview == null) {
        break missingId;
      }

      id = R.id.bpm_textview;
      TextView bpmTextview = ViewBindings.findChildViewById(rootView, id);
      if (bpmTextview == null) {
        break missingId;
      }

      id = R.id.start_again_button;
      Button startAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (startAgainButton == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails this cast with a ClassCastException.
      return new HrFragmentResultBinding((NestedScrollView) rootView, bpmLevelTextview, bpmTextview,
          startAgainButton);
    }
    // id holds the lookup that returned null, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
