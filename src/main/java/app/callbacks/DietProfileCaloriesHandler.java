package app.callbacks;

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;

import layouts.DietProfileBinding;

/**
 * Shows the received calories in caloriesText. A null value is shown as "null", because
 * String.valueOf(Object) is used.
 */
public final class DietProfileCaloriesHandler implements zp.k_2 {

    public final DietProfileFragment fragment;

    public DietProfileCaloriesHandler(DietProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object target) {
        Integer calories = (Integer) target;

        DietProfileBinding binding = fragment.binding;
        if (binding != null) {
            binding.caloriesText.setText(String.valueOf(calories));
        }
        return kp.d0_2.a;
    }
}
