/*
 * Takes a daily calorie goal as an Integer and stores it in the goals fragment's counter. It
 * writes the goal into the daily goal text, then redraws the progress bar as consumed over goal.
 * The consumed figure comes from the fragment's history summary when one is set, and otherwise
 * from today's value in the goals view model.
 */
package app.callbacks;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietGoalsFragment;
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary;

import com.selvelix.pregnancytrackerapp22.diet.databinding.DietFragmentHistoryDayBinding;

public final class DietGoalsCaloriesHandler implements kotlin.jvm.functions.Function1 {

    public final DietGoalsFragment fragment;

    public DietGoalsCaloriesHandler(DietGoalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object target) {
        Integer calories = (Integer) target;
        // getClass() throws NullPointerException on a null goal, before anything is stored.
        calories.getClass();

        int goalCalories = calories;
        DietGoalsFragment goalsFragment = fragment;
        // TargetInvokeHandler later divides by counter, so it holds the goal for that fragment.
        goalsFragment.counter = goalCalories;

        DietFragmentHistoryDayBinding binding = goalsFragment.binding;
        if (binding != null) {
            binding.dailyGoalCalorieTextview.setText(goalsFragment.getString(R.string.diet_history_day_calories, calories));
        }

        DietHistorySummary summary = goalsFragment.historySummary;
        // Today's total may have come before the goal; the bar is drawn again with it.
        Double today = goalsFragment.getGoalsViewModel().getCalories().getValue();
        if(summary != null || today != null) {
            binding = goalsFragment.binding;
            if (binding != null) {
                double cal = summary != null ? summary.getCalories() : today;
                // Double division because cal is a double. Example: 1500 consumed against a goal
                // of 2000 gives 75.0, drawn as 75. A goal of 0 gives infinity, or NaN when cal is
                // also 0, and the int cast turns these into Integer.MAX_VALUE or 0.
                double ratio = (cal/calories)*100;
                binding.rowProgressbar.setProgress((int)ratio);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
