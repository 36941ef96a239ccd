/*
 * Exposes a ScrollView root together with three ConstraintLayouts, one of them named
 * weightTrackerLayout, as final fields. The constructor fills them, and getRoot returns the
 * ScrollView.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScrollConstraintBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout firstConstraint;

    @NonNull
    public final ConstraintLayout secondConstraint;

    @NonNull
    public final ConstraintLayout weightTrackerLayout;

    /**
     * The ScrollView type is fixed here, so getRoot's View result can be cast back to ScrollView
     * when scroll control is needed.
     */
    @NonNull
    public final ScrollView rootView;

    /**
     * firstConstraint, secondConstraint and weightTrackerLayout take the ConstraintLayout arguments in order.
     */
    public ScrollConstraintBinding(@NonNull ScrollView scrollView, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3) {
        this.rootView = scrollView;
        this.firstConstraint = constraintLayout;
        this.secondConstraint = constraintLayout2;
        this.weightTrackerLayout = constraintLayout3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // This returns the same instance on every call because the field is final and set once.
        return rootView;
    }
}
