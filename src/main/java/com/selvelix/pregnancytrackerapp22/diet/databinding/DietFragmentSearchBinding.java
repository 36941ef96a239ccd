/*
 * Wraps the views of the diet_fragment_search layout: a LinearLayout root holding a RecyclerView,
 * a loading area, two text views, a SearchView and a title area. Both inflate methods end in bind,
 * which can also be called on a view inflated elsewhere. bind either returns a binding with every
 * field set or throws naming the first required view it could not find. All fields are final, so a
 * binding keeps the views found at bind time.
 */
package com.selvelix.pregnancytrackerapp22.diet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvelix.pregnancytrackerapp22.diet.R;

public final class DietFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView calorieRecyclerview;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView mealCalorieTextview;

  @NonNull
  public final TextView mealNameTextview;

  @NonNull
  public final SearchView searchview;

  @NonNull
  public final ConstraintLayout titleLayout;

  private DietFragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView calorieRecyclerview, @NonNull LinearLayout loadingLayout,
      @NonNull TextView mealCalorieTextview, @NonNull TextView mealNameTextview,
      @NonNull SearchView searchview, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.calorieRecyclerview = calorieRecyclerview;
    this.loadingLayout = loadingLayout;
    this.mealCalorieTextview = mealCalorieTextview;
    this.mealNameTextview = mealNameTextview;
    this.searchview = searchview;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DietFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DietFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root, and attaching is
    // done by hand below. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.diet_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DietFragmentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up, so after a break it names the missing view. If only
    // the search view is absent, four checks pass and the error names searchview.
    missingId: {
      id = R.id.calorie_recyclerview;
      RecyclerView calorieRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (calorieRecyclerview == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.meal_calorie_textview;
      TextView mealCalorieTextview = ViewBindings.findChildViewById(rootView, id);
      if (mealCalorieTextview == null) {
        break missingId;
      }

      id = R.id.meal_name_textview;
      TextView mealNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (mealNameTextview == null) {
        break missingId;
      }

      id = R.id.searchview;
      SearchView searchview = ViewBindings.findChildViewById(rootView, id);
      if (searchview == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException instead of the
      // missing-view error.
      return new DietFragmentSearchBinding((LinearLayout) rootView, calorieRecyclerview,
          loadingLayout, mealCalorieTextview, mealNameTextview, searchview, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
