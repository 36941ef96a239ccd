/*
 * Binds the diet_fragment_meals layout to typed fields. Each inflate overload creates the layout
 * and passes its root to bind, which finds fifteen required children and hands them to the private
 * constructor, with the root cast to LinearLayout. Breakfast, lunch, dinner and snacks each have a
 * meal layout, a text view and a calorie text view; a date view and a result layout with its text
 * view are also bound. A missing child stops binding with a NullPointerException that names it.
 */
package com.selvelix.pregnancytrackerapp22.diet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.diet.R;

/**
 * Fields are public and final, so callers read views directly and no view can be swapped after
 * construction.
 */
public final class DietFragmentMealsBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView breakfastCalorieTextview;

  @NonNull
  public final LinearLayout breakfastMealLayout;

  @NonNull
  public final TextView breakfastTextview;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final TextView dinnerCalorieTextview;

  @NonNull
  public final LinearLayout dinnerMealLayout;

  @NonNull
  public final TextView dinnerTextview;

  @NonNull
  public final TextView lunchCalorieTextview;

  @NonNull
  public final LinearLayout lunchMealLayout;

  @NonNull
  public final TextView lunchTextview;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView resultTextview;

  @NonNull
  public final TextView snacksCalorieTextview;

  @NonNull
  public final LinearLayout snacksMealLayout;

  @NonNull
  public final TextView snacksTextview;

  /**
   * Private, so the null checks in bind are the only gate for these non-null arguments.
   */
  private DietFragmentMealsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView breakfastCalorieTextview, @NonNull LinearLayout breakfastMealLayout,
      @NonNull TextView breakfastTextview, @NonNull TextView dateTextview,
      @NonNull TextView dinnerCalorieTextview, @NonNull LinearLayout dinnerMealLayout,
      @NonNull TextView dinnerTextview, @NonNull TextView lunchCalorieTextview,
      @NonNull LinearLayout lunchMealLayout, @NonNull TextView lunchTextview,
      @NonNull LinearLayout resultLayout, @NonNull TextView resultTextview,
      @NonNull TextView snacksCalorieTextview, @NonNull LinearLayout snacksMealLayout,
      @NonNull TextView snacksTextview) {
    this.rootView = rootView;
    this.breakfastCalorieTextview = breakfastCalorieTextview;
    this.breakfastMealLayout = breakfastMealLayout;
    this.breakfastTextview = breakfastTextview;
    this.dateTextview = dateTextview;
    this.dinnerCalorieTextview = dinnerCalorieTextview;
    this.dinnerMealLayout = dinnerMealLayout;
    this.dinnerTextview = dinnerTextview;
    this.lunchCalorieTextview = lunchCalorieTextview;
    this.lunchMealLayout = lunchMealLayout;
    this.lunchTextview = lunchTextview;
    this.resultLayout = resultLayout;
    this.resultTextview = resultTextview;
    this.snacksCalorieTextview = snacksCalorieTextview;
    this.snacksMealLayout = snacksMealLayout;
    this.snacksTextview = snacksTextview;
  }

  /**
   * Returns the root that bind received, which contains all fifteen bound views.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a parent, and the caller must attach
   * it.
   */
  @NonNull
  public static DietFragmentMealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; addView does that only when asked, and then parent must
   * not be null.
   */
  @NonNull
  public static DietFragmentMealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diet_fragment_meals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any addView, so a failed bind leaves the root already attached.
    return bind(root);
  }

  /**
   * The view passed in must be the layout root as a LinearLayout, not one of its children, or the
   * cast below throws ClassCastException.
   */
  @NonNull
  public static DietFragmentMealsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs are tried one after another. With result_layout and snacks_textview both absent, the
      // check at result_layout breaks first and is the one reported.
      id = R.id.breakfast_calorie_textview;
      TextView breakfastCalorieTextview = ViewBindings.findChildViewById(rootView, id);
      if (breakfastCalorieTextview == null) {
        break missingId;
      }

      id = R.id.breakfast_meal_layout;
      LinearLayout breakfastMealLayout = ViewBindings.findChildViewById(rootView, id);
      if (breakfastMealLayout == null) {
        break missingId;
      }

      id = R.id.breakfast_textview;
      TextView breakfastTextview = ViewBindings.findChildViewById(rootView, id);
      if (breakfastTextview == null) {
        break missingId;
      }

      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = R.id.dinner_calorie_textview;
      TextView dinnerCalorieTextview = ViewBindings.findChildViewById(rootView, id);
      if (dinnerCalorieTextview == null) {
        break missingId;
      }

      id = R.id.dinner_meal_layout;
      LinearLayout dinnerMealLayout = ViewBindings.findChildViewById(rootView, id);
      if (dinnerMealLayout == null) {
        break missingId;
      }

      id = R.id.dinner_textview;
      TextView dinnerTextview = ViewBindings.findChildViewById(rootView, id);
      if (dinnerTextview == null) {
        break missingId;
      }

      id = R.id.lunch_calorie_textview;
      TextView lunchCalorieTextview = ViewBindings.findChildViewById(rootView, id);
      if (lunchCalorieTextview == null) {
        break missingId;
      }

      id = R.id.lunch_meal_layout;
      LinearLayout lunchMealLayout = ViewBindings.findChildViewById(rootView, id);
      if (lunchMealLayout == null) {
        break missingId;
      }

      id = R.id.lunch_textview;
      TextView lunchTextview = ViewBindings.findChildViewById(rootView, id);
      if (lunchTextview == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.result_textview;
      TextView resultTextview = ViewBindings.findChildViewById(rootView, id);
      if (resultTextview == null) {
        break missingId;
      }

      id = R.id.snacks_calorie_textview;
      TextView snacksCalorieTextview = ViewBindings.findChildViewById(rootView, id);
      if (snacksCalorieTextview == null) {
        break missingId;
      }

      id = R.id.snacks_meal_layout;
      LinearLayout snacksMealLayout = ViewBindings.findChildViewById(rootView, id);
      if (snacksMealLayout == null) {
        break missingId;
      }

      id = R.id.snacks_textview;
      TextView snacksTextview = ViewBindings.findChildViewById(rootView, id);
      if (snacksTextview == null) {
        break missingId;
      }

      // Reached only if none of the fifteen lookups hit a break.
      return new DietFragmentMealsBinding((LinearLayout) rootView, breakfastCalorieTextview,
          breakfastMealLayout, breakfastTextview, dateTextview, dinnerCalorieTextview,
          dinnerMealLayout, dinnerTextview, lunchCalorieTextview, lunchMealLayout, lunchTextview,
          resultLayout, resultTextview, snacksCalorieTextview, snacksMealLayout, snacksTextview);
    }
    // Converts the failing numeric ID to its resource name, for example one ending in
    // id/lunch_meal_layout, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception instead of a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
