/*
 * Runs a single UI or SDK action on target, chosen by kind. The callback constructor fixes kind 0
 * and the TimedAdBase constructor kind 5, while the general constructor takes any kind. Each case
 * casts target to the type it expects, so a mismatched pair fails with ClassCastException when
 * run.
 */
package app.tasks;

import androidx.fragment.app.FragmentActivity;

import com.adjust.sdk.ActivityHandler;
import com.vungle.ads.internal.presenter.MRAIDPresenter;
import com.selvelix.pregnancytrackerapp22.activities.MainActivity;
import com.selvelix.pregnancytrackerapp22.activities.OnboardingActivity;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;
import com.selvelix.pregnancytrackerapp22.fragments.HomeFragment;

import ads.interstitial.InterstitialManager;
import ads.interstitial.TimedAdBase;
import app.base.blur.BaseBlurDialog;
import app.base.blur.ExitDialog;
import app.callbacks3.DialogHelper;
import app.progressbutton.UpdateDialog;
import common.FragmentUtils;

public final class UiActionTask implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * Only the callback is kept; requestId and numRecords are not stored.
     */
    public UiActionTask(com.facebook.f_2.b_2 callback, long requestId, long numRecords) {
        this.kind = 0;
        this.target = callback;
    }

    public UiActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The tag is not stored.
     */
    public UiActionTask(TimedAdBase ad, String tag) {
        this.kind = 5;
        this.target = ad;
    }

    @Override
    public final void run() {
        int op = kind;
        Object target = this.target;
        switch (op) {
            case 0:
                ((com.facebook.f_2.e_2) ((com.facebook.f_2.b_2) target)).b();
                break;
            case 1:
                ActivityHandler.B((ActivityHandler) target);
                break;
            case 2:
                MRAIDPresenter.a((MRAIDPresenter) target);
                break;
            case 3:
                // Runs the diet calculation inline on the current thread.
                new DietCalculateTask((DietProfileFragment) target).run();
                break;
            case 4: {
                HomeFragment home = (HomeFragment) target;
                // Nothing is shown when the fragment has no activity; otherwise the activity must
                // be a MainActivity, which receives the dialog's button clicks through
                // DialogHelper.
                FragmentActivity fragAct = home.getActivity();
                if (fragAct != null) {
                    FragmentActivity resolved = home.getActivity();
                    resolved.getClass();
                    MainActivity main = (MainActivity) resolved;
                    UpdateDialog dialog = new UpdateDialog(fragAct);
                    dialog.setButtonClickCallback(
                            new DialogHelper(main));
                    dialog.show();
                }
                break;
            }
            case 5:
                TimedAdBase ad = (TimedAdBase) target;
                InterstitialManager manager = ad.adConfig;
                break;
            case 6:
                OnboardingActivity onboarding = (OnboardingActivity) target;
                int step = OnboardingActivity.currentStep;
                onboarding.continueWith(
                        new com.applovin.impl.adview.u_2(onboarding, 3));
                break;
            // Any kind outside 0 to 6, for example 7, treats target as an ExitDialog and shows it
            // only while FragmentUtils does not report its host activity as unavailable.
            default: {
                BaseBlurDialog dialog = (ExitDialog) target;
                if (!FragmentUtils.isActivityUnavailable(dialog.host)) {
                    BaseBlurDialog.callSuperShow(dialog);
                }
                break;
            }
        }
    }
}
