package app.home.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import chars.CharCase;

import com.applovin.impl.hd_2;
import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.activities.MainActivity;
import com.selvelix.pregnancytrackerapp22.fragments.SettingsFragment;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtWeek;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PregnancyUtils;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils;

import config.ConsentSettings;

import ads.interstitial.GoogleConsentHelper;

import dialogs.NoOpDismissListener;

import app.ui.effects.ClickEffectsKt;

import java.util.Locale;

import tabs.WeekSections;

import common.FragmentUtils;

import app.fragment.listeners.PregnancyWeekFragment;

public final class PrtDialogClickListener implements View.OnClickListener {
    /**
     * Type 0 expects a SettingsFragment and any other value a PregnancyWeekFragment; a mismatch
     * throws ClassCastException.
     */
    public final int type;
    public final Fragment fragment;

    public PrtDialogClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String weekInfo;
        String title;
        switch (this.type) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
                if (!FragmentUtils.isActivityInvalid(settingsFragment.getActivity()) && (settingsFragment.getActivity() instanceof MainActivity)) {
                    ConsentSettings consentCallback = new ConsentSettings();
                    FragmentActivity activity = settingsFragment.getActivity();
                    // The cast relies on the MainActivity checked above being an
                    // AppCompatActivity. 10000L is passed as the consent timeout value.
                    GoogleConsentHelper.requestConsent(consentCallback, (AppCompatActivity) activity, true, new ExclusiveStateHolder(), new BiddingManager(settingsFragment), 10000L);
                    return;
                }
                return;
            default:
                PregnancyWeekFragment pregnancyWeekFragment = (PregnancyWeekFragment) this.fragment;
                if (!FragmentUtils.isActivityInvalid(pregnancyWeekFragment.getActivity())) {
                    Activity activity2 = pregnancyWeekFragment.requireActivity();
                    int i = pregnancyWeekFragment.weekNumber;
                    WeekSections.Section section = pregnancyWeekFragment.weekState;
                    // A null section maps to -1, which falls through to the checklist branch along
                    // with any value other than 1 or 2.
                    int i2 = section == null ? -1 : PregnancyWeekFragment.WeekStateMap.$EnumSwitchMapping$0[section.ordinal()];
                    PrtWeek prtWeek = pregnancyWeekFragment.week;
                    if (i2 == 1) {
                        weekInfo = String.valueOf(prtWeek != null ? prtWeek.getBabyInfo() : null);
                    } else if (i2 != 2) {
                        weekInfo = String.valueOf(prtWeek != null ? prtWeek.getChecklist() : null);
                        String wordBuilder = weekInfo;
                        // Only the checklist text gets its first letter title-cased, using the
                        // default locale; empty text is left as is.
                        if (wordBuilder.length() > 0) {
                            char firstChar = wordBuilder.charAt(0);
                            StringBuilder append = new StringBuilder().append(Character.isLowerCase(firstChar) ? CharCase.titlecase(firstChar, Locale.getDefault()) : String.valueOf(firstChar));
                            weekInfo = append.append((Object) wordBuilder.substring(1)).toString();
                        }
                    } else {
                        weekInfo = String.valueOf(prtWeek != null ? prtWeek.getMomInfo() : null);
                    }
                    WeekSections.Section section2 = pregnancyWeekFragment.weekState;
                    // The title follows the same mapping as the text: 1 baby, 2 mother, anything
                    // else advice. Keep the two switches in step.
                    int i3 = section2 == null ? -1 : PregnancyWeekFragment.WeekStateMap.$EnumSwitchMapping$0[section2.ordinal()];
                    if (i3 == 1) {
                        title = pregnancyWeekFragment.getString(R.string.prt_baby_at_week, new Object[]{Integer.valueOf(pregnancyWeekFragment.weekNumber)});
                    } else if (i3 != 2) {
                        title = pregnancyWeekFragment.getString(R.string.prt_advice_at_week, new Object[]{Integer.valueOf(pregnancyWeekFragment.weekNumber)});
                    } else {
                        title = pregnancyWeekFragment.getString(R.string.prt_mother_at_week, new Object[]{Integer.valueOf(pregnancyWeekFragment.weekNumber)});
                    }
                    String infoText = weekInfo;
                    String titleText = title;
                    // The activity can become invalid between the first check and here, so the
                    // dialog is built only for a valid one.
                    if (!FragmentUtils.isActivityInvalid(activity2)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity2, R.style.FullScreenDialogStyle);
                        View dialogView = activity2.getLayoutInflater().inflate(R.layout.prt_dialog_description, null);
                        builder.setView(dialogView);
                        AlertDialog alertDialog = builder.create();
                        Window dialogWindow = alertDialog.getWindow();
                        if (dialogWindow != null) {
                            // -1 is MATCH_PARENT in both directions, making the dialog fill the
                            // screen.
                            dialogWindow.setLayout(-1, -1);
                        }
                        alertDialog.show();
                        View toolbarLayout = dialogView.findViewById(R.id.toolbar_layout);
                        View contentLayout = dialogView.findViewById(R.id.content_layout);
                        if (dialogWindow != null) {
                            View rootView = dialogWindow.getDecorView();
                            if (rootView != null) {
                                // The layout adjustment is posted after show(), so it runs against
                                // a window that is already displayed.
                                rootView.post(new hd_2(dialogWindow, toolbarLayout, contentLayout, 3));
                            }
                        }
                        alertDialog.setOnDismissListener(new NoOpDismissListener());
                        // These casts assume the layout defines each id with these view types. A
                        // missing id gives null and the setText or setImageResource call below
                        // throws.
                        View findViewById = dialogView.findViewById(R.id.description_textview);
                        TextView descriptionTextview = (TextView) findViewById;
                        View findViewById2 = dialogView.findViewById(R.id.title_textview);
                        TextView titleTextview = (TextView) findViewById2;
                        View findViewById3 = dialogView.findViewById(R.id.baby_imageview);
                        ImageView imageView = (ImageView) findViewById3;
                        descriptionTextview.setText(infoText);
                        titleTextview.setText(titleText);
                        // The image uses the week number read before the dialog was built,
                        // together with the stored period start.
                        imageView.setImageResource(PregnancyUtils.getPregnancyImageRes(i, PrtSharedPrefUtils.PrtPrefs.getLastPeriodStartMs()));
                        View findViewById4 = dialogView.findViewById(R.id.back_layout);
                        // back_layout is optional; without it no scale-click handler is attached.
                        if (findViewById4 != null) {
                            ClickEffectsKt.setScaleClick(findViewById4, new AdWaterfall(alertDialog, 1));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
