package app.callbacks;

import android.content.Context;
import android.util.Log;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietGoalsFragment;

import java.util.LinkedHashSet;

import layouts.DietGoalsBinding;

/**
 * Function callback selected by mode. Mode 0 shows consumed calories on a DietGoalsFragment, and
 * mode 1 handles a y4.c_2 received as argument. Any other mode builds an a5.b_2 from a Context.
 */
public final class TargetInvokeHandler implements zp.k_2 {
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

                double caloriesValue = calories;
                DietGoalsBinding binding = fragment.binding;
                // Zero or negative totals display as 0. Positive totals are truncated, e.g. 1234.9
                // shows 1234.
                if (caloriesValue <= 0.0) {
                    if (binding != null) {
                        binding.consumedCaloriesText.setText(fragment.getString(R.string.diet_history_day_calories, 0));
                    }
                } else {
                    if (binding != null) {
                        binding.consumedCaloriesText.setText(fragment.getString(R.string.diet_history_day_calories, (int)(double)calories));
                    }
                }

                double value = calories;
                binding = fragment.binding;
                if (binding != null) {
                    // Percent of the goal in counter, e.g. 1500 of 2000 gives 75. A counter of 0
                    // yields Infinity or NaN, cast to Integer.MAX_VALUE or 0.
                    double ratio = (value/fragment.counter)*100;
                    binding.caloriesProgress.setProgress((int)ratio);
                }
                return kp.d0_2.a;
            case 1:
                hi.j0_2 holder = (hi.j0_2)this.target;
                y4.c_2 exception = (y4.c_2)target;

                // A null argument throws NullPointerException before anything is logged.
                exception.getClass();
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception);
                // Returns a new hi.i0_2 instead of rethrowing, so the caller receives a value.
                return new hi.i0_2(holder.a.a(null), null, null);
            default:
                ih.e_2 arg = (ih.e_2)this.target;
                Context context = (Context)target;

                // Both the context and b5.j_2.a must be non-null. The getClass() calls throw
                // NullPointerException otherwise.
                context.getClass();
                String incoming_uri = arg.b;

                LinkedHashSet urls_serialized = b5.j_2.a;
                urls_serialized.getClass();

                b5.i_2 incoming_callback = new b5.i_2(urls_serialized, null);

                b5.h_2 next_handler = new b5.h_2(3, null);

                LinkedHashSet model_args = a5.c_2.a;
                return c3.c_2.k(new a5.b_2<>(context, incoming_uri, model_args, incoming_callback, next_handler));
        }
    }
}
