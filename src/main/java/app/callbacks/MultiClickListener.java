/*
 * Dispatches clicks for several unrelated screens by kind, casting target to the type each kind
 * expects. Kind 0 opens the breakfast meal search, kind 1 passes the click to a static
 * ComponentTextView method, kind 2 starts or stops the contraction timer, and any other kind posts
 * an action for a PremiumDialog. The timer branch toggles on the fragment's isTimerRunning flag.
 * Starting records a start time and schedules ticks; stopping cancels the ticks and saves a
 * contraction spanning from start to stop.
 */
package app.callbacks;

import android.view.View;

import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView;
import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietMealsFragment;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtContractionTimerFragment;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtContraction;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils;

import app.listener.ContractionAdapter;
import app.selnodex.dialog.PremiumDialog;
import diet.preferences.MealType;
import app.databinding.RecyclerTextBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((DietMealsFragment) obj).navigateToSearch(MealType.BREAKFAST);
                return;
            case 1:
                ComponentTextView.a((ComponentTextView) obj, view);
                return;
            case 2:
                PrtContractionTimerFragment fragment = (PrtContractionTimerFragment) obj;
                // A false flag means this click starts a contraction, and a true flag means it
                // ends the one in progress.
                if (!fragment.isTimerRunning) {
                    fragment.isTimerRunning = true;
                    RecyclerTextBinding binding = fragment.binding;
                    if (binding != null) {
                        binding.actionButton.setText(fragment.getString(R.string.prt_stop));
                    }
                    // The start moment is kept as epoch milliseconds, and the stop branch reads it
                    // to build the saved contraction.
                    fragment.startTime = Calendar.getInstance().getTimeInMillis();
                    fragment.scheduleTick();
                    return;
                }
                fragment.isTimerRunning = false;
                RecyclerTextBinding binding2 = fragment.binding;
                if (binding2 != null) {
                    binding2.actionButton.setText(fragment.getString(R.string.prt_record));
                }
                // elapsedTime is set to the stop moment in epoch milliseconds, not to a duration;
                // together with startTime it bounds the contraction.
                fragment.elapsedTime = Calendar.getInstance().getTimeInMillis();
                fragment.handler.removeCallbacks(fragment.tickRunnable);
                // Without a context the contraction is neither stored nor shown, but the timer is
                // still stopped and the label reset.
                if (fragment.getContext() != null) {
                    Type toDoListType = PrtSharedPrefUtils.toDoListType;
                    ArrayList<PrtContraction> contractionTimers = PrtSharedPrefUtils.PrtPrefs.getContractionTimers();
                    PrtContraction item = new PrtContraction(fragment.startTime, fragment.elapsedTime);
                    // Inserting at index 0 keeps the newest contraction first in both the stored
                    // list and the adapter. A fresh copy of the list is saved, and the adapter is
                    // told about one insert at 0 rather than a full refresh.
                    contractionTimers.add(0, item);
                    PrtSharedPrefUtils.PrtPrefs.setContractionTimers(new ArrayList<>(contractionTimers));
                    ContractionAdapter contractionAdapter = fragment.adapter;
                    if (contractionAdapter != null) {
                        contractionAdapter.items.add(0, item);
                        contractionAdapter.notifyItemInserted(0);
                    }
                    RecyclerTextBinding binding3 = fragment.binding;
                    if (binding3 != null) {
                        binding3.recyclerView.scrollToPosition(0);
                    }
                }
                RecyclerTextBinding binding4 = fragment.binding;
                if (binding4 != null) {
                    binding4.emptyText.setText(fragment.getString(R.string.prt_time_initial));
                    return;
                }
                return;
            default:
                PremiumDialog premiumDialog = (PremiumDialog) obj;
                if (view != null) {
                    // The dialog action is posted so that it runs after this click returns; a null
                    // view skips it.
                    view.post(new com.selnodex.internal.utils.c_2(premiumDialog, 4));
                    return;
                }
                return;
        }
    }
}
