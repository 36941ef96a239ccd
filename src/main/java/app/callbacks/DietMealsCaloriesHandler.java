/*
 * Shows a consumed-calorie total, received as a Double, in the meals fragment's result text, or a
 * dash when the total is not positive.
 */
package app.callbacks;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietMealsFragment;

import com.selvelix.pregnancytrackerapp22.diet.databinding.DietFragmentMealsBinding;

public final class DietMealsCaloriesHandler implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    public final DietMealsFragment mealsFragment;

    public DietMealsCaloriesHandler(DietMealsFragment mealsFragment) {
        this.mealsFragment = mealsFragment;
    }

    @Override
    public final kotlin.Unit invoke(Object target) {
        Double calories = (Double) target;

        DietFragmentMealsBinding binding;
        // Unboxing throws on a null value. Zero, -0.0 and negative totals all count as no intake
        // and show "-".
        if (calories <= 0.0d) {
            binding = mealsFragment.binding;
            if (binding != null) {
                binding.resultTextview.setText("-");
            }
        } else {
            binding = mealsFragment.binding;
            if (binding != null) {
                // Each write is skipped while the fragment's binding is null.
                binding.resultTextview.setText(mealsFragment.getString(R.string.diet_result_calorie, calories));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
