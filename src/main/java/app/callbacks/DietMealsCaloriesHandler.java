package app.callbacks;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietMealsFragment;

import layouts.DietMealsBinding;

public final class DietMealsCaloriesHandler implements zp.k_2 {

    public final DietMealsFragment mealsFragment;

    public DietMealsCaloriesHandler(DietMealsFragment mealsFragment) {
        this.mealsFragment = mealsFragment;
    }

    @Override
    public final Object invoke(Object target) {
        Double calories = (Double) target;

        DietMealsBinding binding;
        // Zero or negative totals show "-" instead of a number. A null value throws
        // NullPointerException on unboxing.
        if (calories <= 0.0d) {
            binding = mealsFragment.binding;
            if (binding != null) {
                binding.totalCaloriesText.setText("-");
            }
        } else {
            binding = mealsFragment.binding;
            if (binding != null) {
                // Only positive totals reach diet_result_calorie.
                binding.totalCaloriesText.setText(mealsFragment.getString(R.string.diet_result_calorie, calories));
            }
        }
        return kp.d0_2.a;
    }
}
