/*
 * Splits a list of DietHistory entries into four meal sections by meal type code and updates the
 * meals fragment's layouts. It then sums calories over the whole list into the fragment's view
 * model. Codes 1, 2, 3 and 4 map to the breakfast, lunch, dinner and snack layouts, and to the
 * matching MealType passed to populateMeals. Each section is filtered by a fresh pass over the
 * same list, so the list is walked five times in all, and entries keep their list order within a
 * section.
 */
package app.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietMealsFragment;
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory;
import diet.preferences.MealType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.selvelix.pregnancytrackerapp22.diet.databinding.DietFragmentMealsBinding;

public final class DietMealsHistoryHandler implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    public final DietMealsFragment mealsFragment;

    public DietMealsHistoryHandler(DietMealsFragment mealsFragment) {
        this.mealsFragment = mealsFragment;
    }

    @Override
    public final kotlin.Unit invoke(Object target) {
        List dietHistoryResponse = (List) target;

        // getClass() makes a null list throw NullPointerException here, before any layout is
        // changed.
        dietHistoryResponse.getClass();
        Iterable histories = dietHistoryResponse;
        DietFragmentMealsBinding binding = null;

        Collection filtered = new ArrayList();
        Iterator iterator = histories.iterator();

        while(iterator.hasNext()) {

            Object element = iterator.next();
            // Each element is cast to DietHistory, so any other element type throws
            // ClassCastException. Code 1 selects breakfast entries.
            if (((DietHistory)element).getMealType() == 1)
            {
                filtered.add(element);
            }
        }

        List breakfastHistory = (List)filtered;

        // An empty section is hidden and its total cleared. A non-empty one is shown and then filled.
        if (!breakfastHistory.isEmpty()) {
            binding = mealsFragment.binding;
            if (binding != null) {
                binding.breakfastMealLayout.setVisibility(View.VISIBLE);
            }
            binding = mealsFragment.binding;
            if (binding != null) {
                LinearLayout mealLayout = binding.breakfastMealLayout;
                // populateMeals receives the section's entries, its MealType and the layout to
                // fill. The layout was made visible just before.
                mealsFragment.populateMeals(breakfastHistory, MealType.BREAKFAST, mealLayout);
            }
        } else {
            binding = mealsFragment.binding;
            if (binding != null) {
                binding.breakfastMealLayout.setVisibility(View.GONE);
                // Clearing the calorie text means a section that had entries in an earlier call
                // does not keep showing its old total.
                binding.breakfastCalorieTextview.setText("");
            }
        }

        // The lunch pass starts over from the full list, with a new collection and iterator.
        histories = dietHistoryResponse;
        filtered = new ArrayList();
        iterator = histories.iterator();

        while(iterator.hasNext()) {

            Object element = iterator.next();
            // Code 2 selects lunch entries.
            if (((DietHistory)element).getMealType() == 2)
            {
                filtered.add(element);
            }
        }

        List lunchHistory = (List)filtered;

        if (!lunchHistory.isEmpty()) {
            binding = mealsFragment.binding;
            if (binding != null) {
                binding.lunchMealLayout.setVisibility(View.VISIBLE);
            }
            binding = mealsFragment.binding;
            if (binding != null) {
                LinearLayout mealLayout = binding.lunchMealLayout;
                mealsFragment.populateMeals(lunchHistory, MealType.LUNCH, mealLayout);
            }
        } else {
            binding = mealsFragment.binding;
            if (binding != null) {
                binding.lunchMealLayout.setVisibility(View.GONE);
                binding.lunchCalorieTextview.setText("");
            }
        }

        histories = dietHistoryResponse;
        filtered = new ArrayList();
        iterator = histories.iterator();

        while(iterator.hasNext()) {

            Object element = iterator.next();
            // Code 3 selects dinner entries.
            if (((DietHistory)element).getMealType() == 3)
            {
                filtered.add(element);
            }
        }

        List dinnerHistory = (List)filtered;

        if (!dinnerHistory.isEmpty()) {
            binding = mealsFragment.binding;
            if (binding != null) {
                binding.dinnerMealLayout.setVisibility(View.VISIBLE);
            }
            binding = mealsFragment.binding;
            if (binding != null) {
                LinearLayout mealLayout = binding.dinnerMealLayout;
                mealsFragment.populateMeals(dinnerHistory, MealType.DINNER, mealLayout);
            }
        } else {
            binding = mealsFragment.binding;
            if (binding != null) {
                binding.dinnerMealLayout.setVisibility(View.GONE);
                binding.dinnerCalorieTextview.setText("");
            }
        }

        histories = dietHistoryResponse;
        filtered = new ArrayList();
        iterator = histories.iterator();

        while(iterator.hasNext()) {

            Object element = iterator.next();
            // Code 4 selects snack entries, shown in snacksMealLayout.
            if (((DietHistory)element).getMealType() == 4)
            {
                filtered.add(element);
            }
        }

        List snackHistory = (List)filtered;

        if (!snackHistory.isEmpty()) {
            binding = mealsFragment.binding;
            if (binding != null) {
                binding.snacksMealLayout.setVisibility(View.VISIBLE);
            }
            binding = mealsFragment.binding;
            if (binding != null) {
                LinearLayout mealLayout = binding.snacksMealLayout;
                mealsFragment.populateMeals(snackHistory, MealType.SNACKS, mealLayout);
            }
        } else {
            binding = mealsFragment.binding;
            if (binding != null) {
                binding.snacksMealLayout.setVisibility(View.GONE);
                binding.snacksCalorieTextview.setText("");
            }
        }

        // The total covers every entry, including codes outside 1 to 4 that no section shows.
        // Example: entries of types 1, 1 and 3 with 200, 150 and 500 calories show two breakfast
        // entries and one dinner entry, hide lunch and snacks, and total 850.0.
        double totalCalories = 0.0;
        for (DietHistory data : (List<DietHistory>) dietHistoryResponse) {
            totalCalories += data.getCalories();
        }

        // Stored even when the binding is null. An empty list stores 0.0.
        mealsFragment.getViewModel().getCalories().setValue(totalCalories);
        return kotlin.Unit.INSTANCE;
    }
}
