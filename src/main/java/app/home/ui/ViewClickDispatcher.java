package app.home.ui;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.selvelix.pregnancytrackerapp22.fragments.SettingsFragment;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtHomeFragment;

import java.util.ArrayList;

import app.databinding.ViewPagerBinding;

import app.fragment.listeners.PregnancyWeekFragment;

import dialogs.GestationalAgeDialog;

import app.events2.BaseOnboardingActivity;

import utils.ScreenState;

import vm.OnboardingFragment;

/**
 * One listener class serves four screens, and the constructor's int picks the handler. target is
 * cast to that handler's type at click time, so a mismatched pair throws ClassCastException only
 * when the view is clicked.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    // Selects which of the click handlers below this listener runs
    public final int action;
    public final View.OnCreateContextMenuListener target;

    public ViewClickDispatcher(View.OnCreateContextMenuListener onCreateContextMenuListener, int i) {
        this.action = i;
        this.target = onCreateContextMenuListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    NavHostFragment.Companion.findNavController((SettingsFragment) this.target).e();
                    return;
                }
            case 1:
                {
                    GestationalAgeDialog dialog = (GestationalAgeDialog) this.target;
                    // A null view means nothing is posted. Otherwise the work runs on a later pass
                    // of the view's message queue, not inside this click.
                    if (view != null) {
                        view.post(new com.applovin.impl.communicator.b_2(dialog, 3));
                    }
                    return;
                }
            case 2:
                {
                    PregnancyWeekFragment weekFragment = (PregnancyWeekFragment) this.target;
                    // requireParentFragment throws if the week fragment has no parent. Only a
                    // PrtHomeFragment parent leads to a page change.
                    Fragment fragment = weekFragment.requireParentFragment();
                    if (fragment instanceof PrtHomeFragment) {
                        PrtHomeFragment homeFragment = (PrtHomeFragment) fragment;
                        int position = weekFragment.position;
                        // The page is not switched if the home fragment is gone, has no context,
                        // or its binding is null.
                        if (!ScreenState.isFragmentGone(homeFragment) && homeFragment.getContext() != null) {
                            ViewPagerBinding binding = homeFragment.binding;
                            if (binding != null) {
                                binding.pager.selectPage(position, false);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    OnboardingFragment onboardingFragment = (OnboardingFragment) this.target;
                    int position = onboardingFragment.position;
                    // Clicks are dropped unless the host activity is present and is a
                    // BaseOnboardingActivity.
                    if (!ScreenState.isActivityGone(onboardingFragment.getActivity())
                            && onboardingFragment.getActivity() instanceof BaseOnboardingActivity) {
                        FragmentActivity activity = onboardingFragment.getActivity();
                        BaseOnboardingActivity onboardingActivity = (BaseOnboardingActivity) activity;
                        int currentItem = onboardingActivity.getViewPager().getCurrentItem();
                        int currentItem1 = onboardingActivity.getViewPager().getCurrentItem();
                        ArrayList buttonClickedList = onboardingActivity.buttonClickedList;
                        Object clickedValue = buttonClickedList.get(onboardingActivity.getViewPager().getCurrentItem());
                        Log.d("MYM_Base_Onboarding",
                                com.selnodex.internal.data.cloud.c_2.a(currentItem, position,
                                "viewClickInFragment called. viewPager2.currentItem = ", " position=",
                                " buttonClickedList[").append(currentItem1).append("] value = ").append(clickedValue).toString());
                        // A click advances only when three checks pass: this fragment's page is
                        // the one showing, that page has not been clicked yet, and it is not the
                        // last page. With pageCount 4, a click on page 3 is ignored because 3 + 1
                        // >= 4. buttonClickedList must have an entry for the current page, and a
                        // null entry fails when it is unboxed.
                        if (position != onboardingActivity.getViewPager().getCurrentItem()) {
                            Log.d("MYM_Base_Onboarding", "viewClickInFragment page is not the same! RETURN!");
                        } else if ((Boolean) buttonClickedList.get(onboardingActivity.getViewPager().getCurrentItem())) {
                            Log.d("MYM_Base_Onboarding",
                                    "viewClickInFragment double button click! buttonClickedList["
                                    + onboardingActivity.getViewPager().getCurrentItem() + "] = true RETURN!");
                        } else if (onboardingActivity.getViewPager().getCurrentItem() + 1 >= onboardingActivity.pageCount) {
                            Log.d("MYM_Base_Onboarding", "viewClickInFragment last page click! RETURN!");
                        } else {
                            Log.d("MYM_Base_Onboarding", "viewClickInFragment onViewClickAction called!");
                            onboardingActivity.getViewPager().getCurrentItem();
                            // The page is marked clicked before the next page opens, so a second
                            // tap on the same page hits the double-click check.
                            buttonClickedList.set(onboardingActivity.getViewPager().getCurrentItem(), Boolean.TRUE);
                            if (onboardingActivity.getViewPager().getCurrentItem() + 1 < onboardingActivity.pageCount) {
                                // The event number is the next page's index. From page 1 this
                                // sends "onboarding_view_2_click" and opens page 2.
                                onboardingActivity.trackEvent("onboarding_view_" + (onboardingActivity.getViewPager().getCurrentItem() + 1) + "_click");
                                onboardingActivity.openPage(onboardingActivity.getViewPager().getCurrentItem() + 1);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
