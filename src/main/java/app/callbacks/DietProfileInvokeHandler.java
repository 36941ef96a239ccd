/*
 * Holds a target object and a mode, both fixed at construction. invoke branches on the mode, and
 * it casts the stored target to DietProfileFragment and the argument to Integer only in mode 0.
 */
package app.callbacks;

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;

import com.selvelix.pregnancytrackerapp22.diet.databinding.DietFragmentProfileBinding;

/**
 * Function callback selected by mode. Mode 0 shows consumed calories on a DietProfileFragment; the
 * other modes are not part of this build.
 */
public final class DietProfileInvokeHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Typed as Object so one class can hold a different target per mode. A target of the wrong
     * type fails with ClassCastException only when invoke runs.
     */
    public final Object target;
    public final int mode;

    public DietProfileInvokeHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object target) {
        // The argument is never read in modes other than 0.
        switch (mode) {
            case 0:
                DietProfileFragment fragment = (DietProfileFragment)this.target;
                Integer consumes = (Integer) target;

                DietFragmentProfileBinding binding = fragment.getBinding();
                if (binding != null) {
                    // A null value displays as the text "null", as String.valueOf does for any
                    // null object.
                    binding.consumedText.setText(String.valueOf(consumes));
                }
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
