/*
 * Wraps the views of the diet_list_history layout: a ConstraintLayout root with left, center and
 * right LinearLayouts and three TextViews for a date, a goal calorie value and a result calorie
 * value. bind checks the six child ids in a fixed order and returns a binding only when all are
 * found; otherwise it throws naming the first missing one. Both inflate methods end in bind, and
 * rootLayout is the root itself rather than a looked-up child.
 */
package com.selvelix.pregnancytrackerapp22.diet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.diet.R;

public final class DietListHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final TextView goalsCaloriesTextview;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final TextView resultCaloriesTextview;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  private DietListHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout centerLayout, @NonNull TextView dateTextview,
      @NonNull TextView goalsCaloriesTextview, @NonNull LinearLayout leftLayout,
      @NonNull TextView resultCaloriesTextview, @NonNull LinearLayout rightLayout,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.dateTextview = dateTextview;
    this.goalsCaloriesTextview = goalsCaloriesTextview;
    this.leftLayout = leftLayout;
    this.resultCaloriesTextview = resultCaloriesTextview;
    this.rightLayout = rightLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DietListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DietListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while attach stays false, so the returned view is
    // the inflated layout. Attaching then happens only if asked, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.diet_list_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DietListHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the fields are listed, and the first null breaks out with id still
    // holding that view's id. For example, a missing right_layout is reported only after the five
    // earlier views were found.
    missingId: {
      id = R.id.center_layout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = R.id.goals_calories_textview;
      TextView goalsCaloriesTextview = ViewBindings.findChildViewById(rootView, id);
      if (goalsCaloriesTextview == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.result_calories_textview;
      TextView resultCaloriesTextview = ViewBindings.findChildViewById(rootView, id);
      if (resultCaloriesTextview == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // The root doubles as rootLayout, so both fields point at one object. A root of another type
      // fails this cast.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new DietListHistoryBinding((ConstraintLayout) rootView, centerLayout, dateTextview,
          goalsCaloriesTextview, leftLayout, resultCaloriesTextview, rightLayout, rootLayout);
    }
    // The id is turned into its resource name so the NullPointerException message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
