/*
 * Binds one history item and the fragment's view model into a status card binding, then points the
 * binding at the fragment's view lifecycle owner. A change of owner moves the binding's lifecycle
 * observer from the old owner to the new one. It also hands the new owner to each non-null entry
 * of binding.c. The call returns d0_2.a.
 */
package lifecycle;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.w_2;

import app.ui.screen.StatusCardBinding;

import kp.d0_2;

import w4.i_2;

import zp.o_2;

public final class LifecycleBindingAction implements o_2 {
    public final OnboardingFragment fragment;

    public LifecycleBindingAction(OnboardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object bindingArg, Object itemArg, Object positionArg) {
        StatusCardBinding binding = (StatusCardBinding)bindingArg;
        DietHistoryItem item = (DietHistoryItem)itemArg;
        binding.setItem(item);
        binding.setPlan(this.fragment.getViewModel());
        w_2 owner = this.fragment.getViewLifecycleOwner();
        // The warning fires only when the owner is itself a Fragment.
        if (owner instanceof Fragment) {
            Log.w("DataBinding", "Setting the fragment as the LifecycleOwner might cause memory leaks because views lives shorter than the Fragment. Consider using Fragment's view lifecycle");
        }

        // Moves the binding's lifecycle observer over to the view lifecycle owner.
        w_2 currentOwner = binding.j;
        // When the owner is unchanged, nothing is re-registered, so repeated binds to the same
        // fragment skip this work.
        if (currentOwner != owner) {
            if (currentOwner != null) {
                currentOwner.getLifecycle().c(binding.k);
            }

            binding.j = owner;
            if (owner != null) {
                // The observer is created once and then reused across owners.
                if (binding.k == null) {
                    binding.k = new w4.g_2.e_2(binding);
                }

                owner.getLifecycle().a(binding.k);
            }

            for (i_2 observer : binding.c) {
                if (observer != null) {
                    observer.a.a(owner);
                }
            }
        }

        return d0_2.a;
    }
}
