/*
 * Click handler with two modes. Mode 0 saves a weight typed into PrtWeightTrackerFragment: it
 * hides the keyboard, rejects blank input with a toast, parses the text as a float, then either
 * updates the entry already dated today or adds a new PrtWeight with its gain over the last entry
 * and the pregnancy week, stores the set through PrtSharedPrefUtils, clears the input and reloads
 * the fragment and its history adapter. Any other mode treats the fragment as a ListActionHandler
 * and calls handleAction with its data.
 */
package app.fragment.listeners;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.databinding.ChartEditBinding;
import app.listener.WeightHistoryAdapter;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtWeightTrackerFragment;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtWeight;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeSet;

import comparators.WeightComparator;
import handlers.BaseActionFragment;
import handlers.ListActionHandler;
import toasts.ToastUtils;
import common.FragmentUtils;

public final class WeightSaveClickListener implements View.OnClickListener {

    /**
     * 0 selects the weight-saving path; any other value requires the fragment to be a
     * ListActionHandler, or the cast throws.
     */
    public final int mode;
    public final Fragment fragment;

    public WeightSaveClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0: {
                PrtWeightTrackerFragment fragment = (PrtWeightTrackerFragment) this.fragment;
                if (!FragmentUtils.isActivityInvalid(fragment.getActivity())) {
                    Activity activity = fragment.getActivity();
                    boolean invalid = FragmentUtils.isActivityInvalid(activity);
                    Editable editable = null;
                    if (!invalid) {
                        // Hide the soft keyboard
                        Object systemService;
                        if (activity != null) {
                            systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        } else {
                            systemService = null;
                        }
                        InputMethodManager manager = (InputMethodManager) systemService;
                        View currentFocus = activity.getCurrentFocus();
                        // With nothing focused, a fresh View supplies the window token passed to
                        // hideSoftInputFromWindow.
                        manager.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus)
                                .getWindowToken(), 0);
                    }
                    ChartEditBinding binding = fragment.binding;
                    // With no binding the null Editable becomes the text "null", which passes the
                    // blank check and then fails to parse below, saving nothing.
                    String text = String.valueOf(binding != null ? binding.weightInput.getText() : editable);
                    // Blank input shows a toast and returns focus to the field without saving.
                    if (TextUtils.isEmpty(text)) {
                        FragmentActivity host = fragment.getActivity();
                        if (host != null) {
                            ToastUtils.showToast(host, R.string.prt_weight_can_t_blank, host, 0);
                        }
                        ChartEditBinding binding2 = fragment.binding;
                        if (binding2 != null) {
                            binding2.weightInput.requestFocus();
                        }
                    } else {
                        TreeSet set = PrtSharedPrefUtils.Companion.getWeights();
                        Calendar today = Calendar.getInstance();
                        // Today's midnight in milliseconds is the date stored with new entries and
                        // the key used to find today's entry.
                        today.set(Calendar.HOUR_OF_DAY, 0);
                        today.set(Calendar.MINUTE, 0);
                        today.set(Calendar.SECOND, 0);
                        today.set(Calendar.MILLISECOND, 0);
                        // The text must parse as a float, e.g. "65.5"; otherwise nothing is saved.
                        float weight;
                        try {
                            weight = Float.parseFloat(text);
                        } catch (NumberFormatException e) {
                            // Unparseable text refocuses the field and returns with no toast and
                            // nothing stored.
                            ChartEditBinding binding2 = fragment.binding;
                            if (binding2 != null) {
                                binding2.weightInput.requestFocus();
                            }
                            return;
                        }
                        long startDateMs = PrtSharedPrefUtils.Companion.getStartDateMs();
                        int gain;
                        if (set != null) {
                            if (!set.isEmpty()) {
                                // Gain over the set's last element under its comparator, cut to a
                                // whole number: 65.5 after 63.9 gives 1.
                                gain = (int) (weight - ((PrtWeight) set.last()).getWeight());
                            } else {
                                // An empty loaded set is swapped for a new TreeSet ordered by
                                // WeightComparator, and the first entry's gain is 0.
                                set = new TreeSet<>(new WeightComparator());
                                gain = 0;
                            }
                        } else {
                            gain = 0;
                        }
                        long todayMs = today.getTimeInMillis();
                        boolean loggedToday = false;
                        if (set != null && !set.isEmpty()) {
                            for (Object item : set) {
                                // An entry counts as today's only when its date equals today's
                                // midnight exactly.
                                if (((PrtWeight) item).getDateInMs() == todayMs) {
                                    loggedToday = true;
                                    break;
                                }
                            }
                        }
                        if (loggedToday) {
                            // Replace today's entry, carrying the difference into its gain
                            for (Object item : set) {
                                PrtWeight entry = (PrtWeight) item;
                                if (entry.getDateInMs() == today.getTimeInMillis()) {
                                    // Adds the change to the existing gain: weight 64 with gain 1
                                    // updated to 65 gives gain 2.
                                    entry.setGain(entry.getGain() + weight - entry.getWeight());
                                    entry.setWeight(weight);
                                }
                            }
                        } else if (set != null) {
                            long entryDateMs = today.getTimeInMillis();
                            float gainValue = gain;
                            // Pregnancy week counted from the start date
                            long days = (Calendar.getInstance().getTimeInMillis() - startDateMs) / 86400000L;
                            long week = days / 7L;
                            // A partial week rounds up: 14 days is week 2, 15 days is week 3.
                            if (days % 7L > 0L) {
                                week += 1L;
                            }
                            // Week 0 is stored as 1 and week 43 as 42; any other week is kept as
                            // computed.
                            long entryWeek = week != 0L ? (week == 43L ? 42L : week) : 1L;
                            set.add(new PrtWeight(entryDateMs, weight, gainValue, (int) entryWeek));
                        }
                        // The whole set is written back, covering both the updated and the newly
                        // added entry.
                        PrtSharedPrefUtils.Companion.setWeights(set);
                        FragmentActivity host = fragment.getActivity();
                        if (host != null) {
                            ToastUtils.showToast(host, R.string.prt_weight_added, host, 0);
                        }
                        ChartEditBinding binding3 = fragment.binding;
                        if (binding3 != null) {
                            binding3.weightInput.setText("");
                        }
                        // refreshData runs before the adapter gets a fresh copy of the set in its
                        // iteration order and redraws all rows.
                        fragment.refreshData();
                        ArrayList list = new ArrayList<>(set);
                        WeightHistoryAdapter adapter = fragment.adapter;
                        if (adapter != null) {
                            adapter.items = new ArrayList<>(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
            default: {
                BaseActionFragment handler = (ListActionHandler) this.fragment;
                // Passes the handler its own data field.
                handler.handleAction(handler.data);
                return;
            }
        }
    }
}
