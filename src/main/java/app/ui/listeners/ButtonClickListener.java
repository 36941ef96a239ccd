/*
 * Routes a view click to one of three handlers chosen by the type code fixed at construction, and
 * casts the param only inside the matching branch. Types 1 and 2 pass the param and view to static
 * methods, type 3 defers photo dialog work, and any other type does nothing.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.applovin.impl.w1_2;
import com.bytedance.sdk.openadsdk.common.rcv;

import dialogs.PhotoOptionsDialog;

import tasks.PostedTask;


/**
 * Each type expects a different param class, and a mismatch throws at the cast.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int type;
    public final Object param;

    public ButtonClickListener(Object param, int type) {
        this.type = type;
        this.param = param;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 1:
                w1_2.k((w1_2) this.param, v);
                return;
            case 2:
                rcv.b((rcv) this.param, v);
                return;
            case 3:
                // The task is posted to the view's message queue, so it runs after this click
                // dispatch returns. With a null view the task is never run.
                PhotoOptionsDialog photoOptionsDialog = (PhotoOptionsDialog) this.param;
                if (v != null) {
                    v.post(new PostedTask(photoOptionsDialog, 1));
                }
                return;

        }
    }
}
