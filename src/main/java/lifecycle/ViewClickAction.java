/*
 * Handles an item click by publishing the item through the view model's liveData.h, then launching
 * ClickDelayBlock on the fragment through launchWithDelay with a delay of 300. The call returns
 * d0_2.a.
 */
package lifecycle;

import app.ui.effects.LifecycleExtensionsKt;

import kp.d0_2;

import zp.o_2;

public final class ViewClickAction implements o_2 {
    public final OnboardingFragment fragment;

    public ViewClickAction(OnboardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object itemArg, Object positionArg, Object viewArg) {
        DietHistoryItem item = (DietHistoryItem)itemArg;
        this.fragment.getViewModel().liveData.h(item);
        LifecycleExtensionsKt.launchWithDelay(fragment, 300L, new ClickDelayBlock(this.fragment, null));
        return d0_2.a;
    }
}
