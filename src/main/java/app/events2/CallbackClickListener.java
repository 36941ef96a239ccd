/*
 * Each click calls toggleDebugSubscription on the ad controller given at construction; the clicked
 * view is unused.
 */
package app.events2;

import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {

    public final AdController target;

    public CallbackClickListener(AdController target) {
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        this.target.toggleDebugSubscription();
    }
}
