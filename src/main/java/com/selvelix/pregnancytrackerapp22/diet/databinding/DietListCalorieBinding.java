/*
 * Wraps the views of the diet_list_calorie layout, whose ConstraintLayout root holds a meal-name
 * section and a meal-calorie section, each a LinearLayout with a TextView. Both inflate methods
 * feed bind, which checks the four child views in order and fails on the first missing one.
 * rootLayout is not looked up: it is the root itself, so rootView and rootLayout are the same
 * object.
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

public final class DietListCalorieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mealCalorieLayout;

  @NonNull
  public final TextView mealCalorieTextview;

  @NonNull
  public final LinearLayout mealNameLayout;

  @NonNull
  public final TextView mealNameTextview;

  @NonNull
  public final ConstraintLayout rootLayout;

  private DietListCalorieBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mealCalorieLayout, @NonNull TextView mealCalorieTextview,
      @NonNull LinearLayout mealNameLayout, @NonNull TextView mealNameTextview,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.mealCalorieLayout = mealCalorieLayout;
    this.mealCalorieTextview = mealCalorieTextview;
    this.mealNameLayout = mealNameLayout;
    this.mealNameTextview = mealNameTextview;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DietListCalorieBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DietListCalorieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps root as the inflated layout rather than
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.diet_list_calorie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DietListCalorieBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break skips the return, so control falls to the exception with id still set to the view
    // that failed. For example, a missing meal_name_layout means the first two lookups passed.
    missingId: {
      id = R.id.meal_calorie_layout;
      LinearLayout mealCalorieLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealCalorieLayout == null) {
        break missingId;
      }

      id = R.id.meal_calorie_textview;
      TextView mealCalorieTextview = ViewBindings.findChildViewById(rootView, id);
      if (mealCalorieTextview == null) {
        break missingId;
      }

      id = R.id.meal_name_layout;
      LinearLayout mealNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealNameLayout == null) {
        break missingId;
      }

      id = R.id.meal_name_textview;
      TextView mealNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (mealNameTextview == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken directly here. A root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new DietListCalorieBinding((ConstraintLayout) rootView, mealCalorieLayout,
          mealCalorieTextview, mealNameLayout, mealNameTextview, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
