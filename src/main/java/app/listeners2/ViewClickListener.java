/*
 * Dispatches a click by the type given at construction. Type 0 makes a BSHomeFragment run a za_2
 * task after its ad step when its activity is available. Any other value treats target as a
 * DeleteDialog and posts a za_2 task for it onto the clicked view.
 */
package app.listeners2;

import android.view.View;

import com.applovin.impl.za_2;
import com.selvelix.pregnancytrackerapp22.baby_sounds.fragments.BSHomeFragment;

import app.dialogs.DeleteDialog;

import common.FragmentUtils;

public final class ViewClickListener implements View.OnClickListener {
  public final int type;
  public final View.OnCreateContextMenuListener target;

  public ViewClickListener(View.OnCreateContextMenuListener target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // The casts below depend on type and target being paired correctly, and a mismatch throws
    // ClassCastException when clicked.
    switch (this.type) {
      case 0:
        BSHomeFragment bSHomeFragment = (BSHomeFragment) this.target;
        if (!FragmentUtils.isActivityUnavailable(bSHomeFragment.getActivity())) {
          bSHomeFragment.runAfterAd(new za_2(bSHomeFragment, 3));
          break;
        }
        break;
      default:
        DeleteDialog deleteDialog = (DeleteDialog) this.target;
        // This throws NullPointerException when the dialog's listener is null, so nothing is
        // posted in that case.
        deleteDialog.listener.getClass();
        // Posting defers the task to the view's message queue, so it runs after the current click
        // handling finishes.
        if (view != null) {
          view.post(new za_2(deleteDialog, 4));
        }
        break;
    }
  }
}
