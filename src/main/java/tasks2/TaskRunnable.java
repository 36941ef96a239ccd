/*
 * Runnable that defers one of five actions on its payload, chosen by kind. Kind 3 walks every view
 * under an activity's root view. It hands each view that has text, together with the root view and
 * the activity's class name, to h_2.a_2.b. The other kinds are single calls, such as re-laying out
 * a TextInputLayout's inner view.
 */
package tasks2;

import android.app.Activity;
import android.view.View;

import com.applovin.impl.w1_2;
import com.google.android.material.textfield.TextInputLayout;

import ec.d_2;

import java.lang.ref.Reference;
import java.util.Iterator;

import mc.f_2;

import qc.c_2;
import qc.e_2;
import qc.h_2;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    /**
     * The payload comes first and the kind second.
     */
    public TaskRunnable(Object p, int kind) {
        this.kind = kind;
        payload = p;
    }

    @Override
    public final void run() {
        int currentKind = this.kind;
        Object target = this.payload;
        switch(currentKind) {
            case 0:
                com.mbridge.msdk.config.component.common.file.a_2.l((String)target);
                break;
            case 1:
                w1_2.j((w1_2)target);
                break;
            case 2:
                ((TextInputLayout)target).d.requestLayout();
                break;
            case 3:
                e_2 scanner = (e_2)target;
                // Skipped while e_2 is listed in vc.a_2.a.
                if (!vc.a_2.a.contains(e_2.class)) {
                    try {
                        Reference activityRef = scanner.a;
                        Activity rootActivity = (Activity)activityRef.get();
                        View rootView = f_2.a(rootActivity);
                        // The activity is read from a Reference, which can return null; both the
                        // activity and the root view must be non-null before scanning starts.
                        Activity activity = (Activity)scanner.a.get();
                        if (rootView != null && activity != null) {
                            Iterator views = c_2.a(rootView).iterator();

                            // Hands every view with 1 to 300 characters of text to the handler.
                            while(views.hasNext()) {
                                View view = (View)views.next();
                                // Views for which d_2.b returns true are skipped before their text
                                // is read.
                                if (d_2.b(view)) {
                                    continue;
                                }
                                String text = c_2.d(view);
                                if (text.length() <= 0 || text.length() > 300) {
                                    continue;
                                }
                                String activityName = activity.getLocalClassName();
                                h_2.a_2.b(view, rootView, activityName);
                            }
                        }
                    } catch (Exception e) {
                    } catch (Throwable t) {
                        // Exceptions are dropped silently by the catch above, so only other
                        // throwables, such as Errors, reach this report.
                        vc.a_2.a(e_2.class, t);
                    }
                }
                break;
            default:
                ((com.tbuonomo.viewpagerdotsindicator.a_2)target).d();
        }

    }
}
