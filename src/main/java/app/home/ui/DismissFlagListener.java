/*
 * On dialog dismissal, sets the home fragment's first-load flag to false and then runs the
 * supplied action. A later GuardedClickListener click on that fragment therefore runs the action
 * directly instead of showing the screen again.
 */
package app.home.ui;

import android.content.DialogInterface;

import com.selvelix.pregnancytrackerapp22.fragments.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissFlagListener implements DialogInterface.OnDismissListener {
    public final HomeFragment fragment;
    public final Function0<Unit> onDismissAction;

    public DismissFlagListener(HomeFragment fragment, Function0<Unit> onDismissAction) {
        this.fragment = fragment;
        this.onDismissAction = onDismissAction;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.setFirstLoad(false);
        this.onDismissAction.invoke();
    }
}
