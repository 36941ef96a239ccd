/*
 * Shows a calorie figure, received as an Integer, in the profile fragment's calories text, and
 * skips the write when getBinding() returns null.
 */
package app.callbacks;

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;

import com.selvelix.pregnancytrackerapp22.diet.databinding.DietFragmentProfileBinding;

public final class DietProfileCaloriesHandler implements kotlin.jvm.functions.Function1 {

    public final DietProfileFragment fragment;

    public DietProfileCaloriesHandler(DietProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object target) {
        Integer calories = (Integer) target;

        DietFragmentProfileBinding binding = fragment.getBinding();
        if (binding != null) {
            // String.valueOf on a null Integer gives the text "null" rather than throwing.
            binding.caloriesText.setText(String.valueOf(calories));
        }
        return kotlin.Unit.INSTANCE;
    }
}
