/*
 * Stores a target and a mode. In mode 0, invoke takes a Double of consumed calories, writes it as
 * a whole number into the goals fragment's daily result text, and sets the progress bar to its
 * percentage of the fragment's counter.
 */
package app.callbacks;


import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietGoalsFragment;

import com.selvelix.pregnancytrackerapp22.diet.databinding.DietFragmentHistoryDayBinding;

/**
 * Function callback selected by mode. Mode 0 shows consumed calories on a DietGoalsFragment; the
 * other modes are not part of this build.
 */
public final class TargetInvokeHandler implements kotlin.jvm.functions.Function1 {
    public final Object target;
    public final int mode;

    public TargetInvokeHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object target) {
        switch (mode) {
            case 0:
                DietGoalsFragment fragment = (DietGoalsFragment)this.target;
                Double calories = (Double)target;

                // Unboxing throws NullPointerException on a null value.
                double caloriesValue = calories;
                DietFragmentHistoryDayBinding binding = fragment.binding;
                // Zero and negative values show as 0. Positive ones are truncated toward zero by
                // the int cast, so 1234.9 shows as 1234.
                if (caloriesValue <= 0.0) {
                    if (binding != null) {
                        binding.dailyResultCalorieTextview.setText(fragment.getString(R.string.diet_history_day_calories, 0));
                    }
                } else {
                    if (binding != null) {
                        binding.dailyResultCalorieTextview.setText(fragment.getString(R.string.diet_history_day_calories, (int)(double)calories));
                    }
                }

                double value = calories;
                binding = fragment.binding;
                if (binding != null) {
                    // counter is set by DietGoalsCaloriesHandler. Example: 1000 against a counter
                    // of 2000 gives 50. With a counter of 0 the division gives infinity, or NaN
                    // for a value of 0, which the int cast turns into Integer.MAX_VALUE or 0. A
                    // negative value gives a negative ratio.
                    double ratio = (value/fragment.counter)*100;
                    binding.rowProgressbar.setProgress((int)ratio);
                }
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
