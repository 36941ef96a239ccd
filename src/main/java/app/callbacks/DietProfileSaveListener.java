/*
 * Validates the diet profile form and, when it passes, starts the diet calculation. On click it
 * hides the soft keyboard, then checks age, height, weight and gender in that order. The first
 * failing check shows a message, moves focus back to that field where the binding allows, and ends
 * the click. A DietCalculateTask is built only after all checks pass, and is then run at once or
 * handed to the activity to run after an ad. Fields are re-read through the fragment's binding at
 * every step, and that binding may be null.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.diet.activities.DietActivity;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;

import com.selvelix.pregnancytrackerapp22.diet.databinding.DietFragmentProfileBinding;
import app.tasks.DietCalculateTask;
import toast.ToastUtils;
import common.FragmentUtils;

/**
 * kind 0 validates and saves the diet profile; target must then be a DietProfileFragment. Other
 * kinds do nothing (their rate-dialog branch was a third-party leftover).
 */
public final class DietProfileSaveListener implements View.OnClickListener {
    public final int kind;
    /**
     * In the kind 0 branch this is cast to DietProfileFragment, so any other type throws
     * ClassCastException there.
     */
    public final View.OnCreateContextMenuListener target;

    public DietProfileSaveListener(View.OnCreateContextMenuListener obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DietProfileFragment dietProfileFragment = (DietProfileFragment) this.target;
                Activity activity = dietProfileFragment.getActivity();
                // Keyboard hiding is skipped when the activity is unavailable. Validation below
                // depends only on the separate context and activity check.
                if (!FragmentUtils.isUnavailable(activity)) {
                    Object systemService = null;
                    if (activity != null) {
                        systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                    View currentFocus = activity.getCurrentFocus();
                    // When nothing has focus, a new unattached View stands in; its window token is
                    // null.
                    inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus)
                            .getWindowToken(), 0);
                }
                // Without a context or a usable activity nothing is validated, and the click ends
                // here.
                if (dietProfileFragment.getContext() != null && !FragmentUtils.isUnavailable(dietProfileFragment.getActivity())) {
                    Editable text;
                    Editable text2;
                    DietFragmentProfileBinding dietProfileBinding = dietProfileFragment.getBinding();
                    String str = null;
                    // The age text is null when the binding or its text is missing. The check
                    // below treats null and empty alike as not filled. Whitespace such as " " is
                    // neither, so it reaches parseInt and gets the not-valid message.
                    String obj = (dietProfileBinding == null || (text2 = dietProfileBinding.ageEdittext.getText()) == null) ? null : text2.toString();
                    if ((obj != null && obj.length() == 0) || obj == null) {
                        FragmentActivity activity2 = dietProfileFragment.getActivity();
                        if (activity2 != null) {
                            ToastUtils.show(activity2, R.string.diet_age_must_be_filled, activity2, 0);
                        }
                        DietFragmentProfileBinding dietProfileBinding2 = dietProfileFragment.getBinding();
                        if (dietProfileBinding2 != null) {
                            dietProfileBinding2.ageEdittext.requestFocus();
                        }
                    } else {
                        try {
                            // Accepts whole numbers from 15 to 80 inclusive. "14" and "81" get
                            // their range messages, while "15" and "80" pass. "abc", "2.5" or a
                            // value beyond int range throw NumberFormatException and land in the
                            // catch; "-5" parses and fails the lower bound.
                            int parseInt = Integer.parseInt(obj);
                            if (parseInt < 15) {
                                Context context = dietProfileFragment.getActivity();
                                if (context != null) {
                                    Toast.makeText(context, context.getString(R.string.diet_age_greater_15), Toast.LENGTH_SHORT).show();
                                }
                                DietFragmentProfileBinding dietProfileBinding3 = dietProfileFragment.getBinding();
                                if (dietProfileBinding3 != null) {
                                    dietProfileBinding3.ageEdittext.requestFocus();
                                    // Both returns end the whole click, so height and weight are
                                    // not checked until age is fixed. The inner return only
                                    // differs in having refocused the field first.
                                    return;
                                }
                                return;
                            } else if (parseInt > 80) {
                                Context context2 = dietProfileFragment.getActivity();
                                if (context2 != null) {
                                    Toast.makeText(context2, context2.getString(R.string.diet_age_lower_80), Toast.LENGTH_SHORT).show();
                                }
                                DietFragmentProfileBinding dietProfileBinding4 = dietProfileFragment.getBinding();
                                if (dietProfileBinding4 != null) {
                                    dietProfileBinding4.ageEdittext.requestFocus();
                                    return;
                                }
                                return;
                            }
                        } catch (Exception e) {
                            // Any exception from parsing is reported with the generic
                            // not-a-valid-number message, and focus returns to the age field.
                            FragmentActivity activity3 = dietProfileFragment.getActivity();
                            if (activity3 != null) {
                                ToastUtils.show(activity3, R.string.mym_number_is_not_valid, activity3, 0);
                            }
                            DietFragmentProfileBinding dietProfileBinding5 = dietProfileFragment.getBinding();
                            if (dietProfileBinding5 != null) {
                                dietProfileBinding5.ageEdittext.requestFocus();
                                return;
                            }
                            return;
                        }
                        // Height is reached only after a valid age. Any positive integer passes,
                        // with no upper bound.
                        DietFragmentProfileBinding dietProfileBinding6 = dietProfileFragment.getBinding();
                        String obj2 = (dietProfileBinding6 == null || (text = dietProfileBinding6.heightEdittext.getText()) == null) ? null : text.toString();
                        if ((obj2 != null && obj2.length() == 0) || obj2 == null) {
                            FragmentActivity activity4 = dietProfileFragment.getActivity();
                            if (activity4 != null) {
                                ToastUtils.show(activity4, R.string.diet_height_must_be_filled, activity4, 0);
                            }
                            DietFragmentProfileBinding dietProfileBinding7 = dietProfileFragment.getBinding();
                            if (dietProfileBinding7 != null) {
                                dietProfileBinding7.heightEdittext.requestFocus();
                            }
                        } else {
                            try {
                                // Zero or a negative height, such as "0" or "-3", reuses the
                                // must-be-filled message rather than a separate range message.
                                if (Integer.parseInt(obj2) <= 0) {
                                    Context context3 = dietProfileFragment.getActivity();
                                    if (context3 != null) {
                                        Toast.makeText(context3, context3.getString(R.string.diet_height_must_be_filled), Toast.LENGTH_SHORT).show();
                                    }
                                    DietFragmentProfileBinding dietProfileBinding8 = dietProfileFragment.getBinding();
                                    if (dietProfileBinding8 != null) {
                                        dietProfileBinding8.heightEdittext.requestFocus();
                                        return;
                                    }
                                    return;
                                }
                            } catch (Exception e2) {
                                FragmentActivity activity5 = dietProfileFragment.getActivity();
                                if (activity5 != null) {
                                    ToastUtils.show(activity5, R.string.mym_number_is_not_valid, activity5, 0);
                                }
                                DietFragmentProfileBinding dietProfileBinding9 = dietProfileFragment.getBinding();
                                if (dietProfileBinding9 != null) {
                                    dietProfileBinding9.heightEdittext.requestFocus();
                                    return;
                                }
                                return;
                            }
                            // weightEdittext is read only when the binding exists. Otherwise str
                            // stays null and is reported as empty.
                            DietFragmentProfileBinding dietProfileBinding10 = dietProfileFragment.getBinding();
                            if (dietProfileBinding10 != null) {
                                Editable text3 = dietProfileBinding10.weightEdittext.getText();
                                if (text3 != null) {
                                    str = text3.toString();
                                }
                            }
                            // Weight follows the same rules as height: it must be non-empty and
                            // parse to a positive integer, and a parse failure gets the not-valid
                            // message.
                            if ((str != null && str.length() == 0) || str == null) {
                                FragmentActivity activity6 = dietProfileFragment.getActivity();
                                if (activity6 != null) {
                                    ToastUtils.show(activity6, R.string.diet_weight_must_be_filled, activity6, 0);
                                }
                                DietFragmentProfileBinding dietProfileBinding11 = dietProfileFragment.getBinding();
                                if (dietProfileBinding11 != null) {
                                    dietProfileBinding11.weightEdittext.requestFocus();
                                }
                            } else {
                                try {
                                    if (Integer.parseInt(str) <= 0) {
                                        Context context4 = dietProfileFragment.getActivity();
                                        if (context4 != null) {
                                            Toast.makeText(context4, context4.getString(R.string.diet_weight_must_be_filled), Toast.LENGTH_SHORT).show();
                                        }
                                        DietFragmentProfileBinding dietProfileBinding12 = dietProfileFragment.getBinding();
                                        if (dietProfileBinding12 != null) {
                                            dietProfileBinding12.weightEdittext.requestFocus();
                                            return;
                                        }
                                        return;
                                    }
                                } catch (Exception e3) {
                                    FragmentActivity activity7 = dietProfileFragment.getActivity();
                                    if (activity7 != null) {
                                        ToastUtils.show(activity7, R.string.mym_number_is_not_valid, activity7, 0);
                                    }
                                    DietFragmentProfileBinding dietProfileBinding13 = dietProfileFragment.getBinding();
                                    if (dietProfileBinding13 != null) {
                                        dietProfileBinding13.weightEdittext.requestFocus();
                                        return;
                                    }
                                    return;
                                }
                                DietFragmentProfileBinding dietProfileBinding14 = dietProfileFragment.getBinding();
                                // When the binding is gone, the gender check is skipped and the
                                // task still runs. Otherwise -1 from getCheckedRadioButtonId means
                                // no gender button is selected, which leads to the gender message
                                // below.
                                if (dietProfileBinding14 == null || dietProfileBinding14.genderRadioGroup.getCheckedRadioButtonId() != -1) {
                                    // The task is created before the activity check but runs only
                                    // if the activity is still usable; otherwise the click ends
                                    // silently.
                                    DietCalculateTask uiActionTask = new DietCalculateTask(dietProfileFragment);
                                    if (!FragmentUtils.isUnavailable(dietProfileFragment.getActivity())) {
                                        // A DietActivity host receives the task through
                                        // runAfterAd. Any other host runs it directly on this
                                        // thread.
                                        if (dietProfileFragment.getActivity() instanceof DietActivity) {
                                            FragmentActivity activity8 = dietProfileFragment.getActivity();
                                            ((DietActivity) activity8).runAfterAd(uiActionTask);
                                            return;
                                        }
                                        uiActionTask.run();
                                        return;
                                    }
                                    return;
                                }
                                // The gender message is shown only while the activity exists, and
                                // no field is refocused here.
                                FragmentActivity activity9 = dietProfileFragment.getActivity();
                                if (activity9 != null) {
                                    ToastUtils.show(activity9, R.string.diet_age_gender_must_be_selected, activity9, 0);
                                    return;
                                }
                                return;
                            }
                        }
                    }
                }
                return;
        }
    }
}
