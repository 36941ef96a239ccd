/*
 * Binds the views of the diet_fragment_history_day layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * Bind finds nineteen required children under that root and passes them, with the root cast to
 * RelativeLayout, to the private constructor. A missing child stops binding with a
 * NullPointerException that names that child's resource. The object only holds references and
 * reads or sets no view state itself.
 */
package com.selvelix.pregnancytrackerapp22.diet.databinding;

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

import com.selvelix.pregnancytrackerapp22.diet.R;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null and
 * belongs to one inflated view tree.
 */
public final class DietFragmentHistoryDayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed RelativeLayout because bind casts the inflated
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * The breakfast, lunch, dinner and snacks views come in threes (line, body, title), and each of
   * the twelve is looked up by its own ID in bind.
   */
  @NonNull
  public final TextView breakfastLineTextview;

  @NonNull
  public final TextView breakfastTextview;

  @NonNull
  public final TextView breakfastTitleTextview;

  @NonNull
  public final TextView dailyGoalCalorieTextview;

  @NonNull
  public final TextView dailyResultCalorieTextview;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final TextView dinnerLineTextview;

  @NonNull
  public final TextView dinnerTextview;

  @NonNull
  public final TextView dinnerTitleTextview;

  @NonNull
  public final TextView lunchLineTextview;

  @NonNull
  public final TextView lunchTextview;

  @NonNull
  public final TextView lunchTitleTextview;

  @NonNull
  public final ProgressBar rowProgressbar;

  @NonNull
  public final TextView snacksLineTextview;

  @NonNull
  public final TextView snacksTextview;

  @NonNull
  public final TextView snacksTitleTextview;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Stores the references it is given and runs no checks, so the non-null arguments rest on bind
   * having tested each one.
   */
  private DietFragmentHistoryDayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView breakfastLineTextview,
      @NonNull TextView breakfastTextview, @NonNull TextView breakfastTitleTextview,
      @NonNull TextView dailyGoalCalorieTextview, @NonNull TextView dailyResultCalorieTextview,
      @NonNull LinearLayout dateLayout, @NonNull TextView dateTextview,
      @NonNull TextView dinnerLineTextview, @NonNull TextView dinnerTextview,
      @NonNull TextView dinnerTitleTextview, @NonNull TextView lunchLineTextview,
      @NonNull TextView lunchTextview, @NonNull TextView lunchTitleTextview,
      @NonNull ProgressBar rowProgressbar, @NonNull TextView snacksLineTextview,
      @NonNull TextView snacksTextview, @NonNull TextView snacksTitleTextview,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.breakfastLineTextview = breakfastLineTextview;
    this.breakfastTextview = breakfastTextview;
    this.breakfastTitleTextview = breakfastTitleTextview;
    this.dailyGoalCalorieTextview = dailyGoalCalorieTextview;
    this.dailyResultCalorieTextview = dailyResultCalorieTextview;
    this.dateLayout = dateLayout;
    this.dateTextview = dateTextview;
    this.dinnerLineTextview = dinnerLineTextview;
    this.dinnerTextview = dinnerTextview;
    this.dinnerTitleTextview = dinnerTitleTextview;
    this.lunchLineTextview = lunchLineTextview;
    this.lunchTextview = lunchTextview;
    this.lunchTitleTextview = lunchTitleTextview;
    this.rowProgressbar = rowProgressbar;
    this.snacksLineTextview = snacksLineTextview;
    this.snacksTextview = snacksTextview;
    this.snacksTitleTextview = snacksTitleTextview;
    this.topLayout = topLayout;
  }

  /**
   * Returns the RelativeLayout that bind received, so placing it in a hierarchy shows every bound
   * child with it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static DietFragmentHistoryDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater with attachToRoot false, so it can build the root's layout
   * parameters while attaching stays a separate step. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static DietFragmentHistoryDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diet_fragment_history_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root is already in the parent.
    return bind(root);
  }

  /**
   * The root passed in must itself be a RelativeLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static DietFragmentHistoryDayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. A full pass returns
    // from inside, so the lines after the block run only on failure.
    missingId: {
      // Lookups run in this fixed order. If both date_textview and top_layout are absent, the
      // check at date_textview breaks first, and only that name is reported.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.breakfast_line_textview;
      TextView breakfastLineTextview = ViewBindings.findChildViewById(rootView, id);
      if (breakfastLineTextview == null) {
        break missingId;
      }

      id = R.id.breakfast_textview;
      TextView breakfastTextview = ViewBindings.findChildViewById(rootView, id);
      if (breakfastTextview == null) {
        break missingId;
      }

      id = R.id.breakfast_title_textview;
      TextView breakfastTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (breakfastTitleTextview == null) {
        break missingId;
      }

      id = R.id.daily_goal_calorie_textview;
      TextView dailyGoalCalorieTextview = ViewBindings.findChildViewById(rootView, id);
      if (dailyGoalCalorieTextview == null) {
        break missingId;
      }

      id = R.id.daily_result_calorie_textview;
      TextView dailyResultCalorieTextview = ViewBindings.findChildViewById(rootView, id);
      if (dailyResultCalorieTextview == null) {
        break missingId;
      }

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

      id = R.id.dinner_line_textview;
      TextView dinnerLineTextview = ViewBindings.findChildViewById(rootView, id);
      if (dinnerLineTextview == null) {
        break missingId;
      }

      id = R.id.dinner_textview;
      TextView dinnerTextview = ViewBindings.findChildViewById(rootView, id);
      if (dinnerTextview == null) {
        break missingId;
      }

      id = R.id.dinner_title_textview;
      TextView dinnerTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (dinnerTitleTextview == null) {
        break missingId;
      }

      id = R.id.lunch_line_textview;
      TextView lunchLineTextview = ViewBindings.findChildViewById(rootView, id);
      if (lunchLineTextview == null) {
        break missingId;
      }

      id = R.id.lunch_textview;
      TextView lunchTextview = ViewBindings.findChildViewById(rootView, id);
      if (lunchTextview == null) {
        break missingId;
      }

      id = R.id.lunch_title_textview;
      TextView lunchTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (lunchTitleTextview == null) {
        break missingId;
      }

      id = R.id.row_progressbar;
      ProgressBar rowProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (rowProgressbar == null) {
        break missingId;
      }

      id = R.id.snacks_line_textview;
      TextView snacksLineTextview = ViewBindings.findChildViewById(rootView, id);
      if (snacksLineTextview == null) {
        break missingId;
      }

      id = R.id.snacks_textview;
      TextView snacksTextview = ViewBindings.findChildViewById(rootView, id);
      if (snacksTextview == null) {
        break missingId;
      }

      id = R.id.snacks_title_textview;
      TextView snacksTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (snacksTitleTextview == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded.
      return new DietFragmentHistoryDayBinding((RelativeLayout) rootView, bottomLayout,
          breakfastLineTextview, breakfastTextview, breakfastTitleTextview,
          dailyGoalCalorieTextview, dailyResultCalorieTextview, dateLayout, dateTextview,
          dinnerLineTextview, dinnerTextview, dinnerTitleTextview, lunchLineTextview, lunchTextview,
          lunchTitleTextview, rowProgressbar, snacksLineTextview, snacksTextview,
          snacksTitleTextview, topLayout);
    }
    // getResourceName turns the numeric ID into its full name in the form package:id/entry, for
    // example one ending in id/row_progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
