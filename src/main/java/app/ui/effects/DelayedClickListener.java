/*
 * Delays a click: each click posts a FirebaseEventLogger on the clicked view to run 200 ms later,
 * and that task logs the event and then calls the wrapped listener.
 */
package app.ui.effects;

import android.view.View;

public final class DelayedClickListener implements View.OnClickListener {
    public final View.OnClickListener $listener;
    public final View $this_delayedClick;
    public final String $trackFirebaseEvent;

    public DelayedClickListener(View view, View.OnClickListener onClickListener, String str) {
        this.$this_delayedClick = view;
        this.$trackFirebaseEvent = str;
        this.$listener = onClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every click posts its own task, so quick repeated clicks each reach the listener.
        view.postDelayed(new FirebaseEventLogger(this.$this_delayedClick, this.$trackFirebaseEvent, this.$listener, view), 200L);
    }
}
