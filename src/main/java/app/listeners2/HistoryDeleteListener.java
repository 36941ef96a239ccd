/*
 * Routes one click to one of three actions chosen by the type given at construction, treating
 * target as a different concrete class in each case. Type 0 asks a BSHomeFragment to run a
 * ClickTask after its ad step, type 1 posts a ClickTask for an AlbumOkDialog onto the clicked
 * view, and any other value hands the click to an HRHistoryDeleteListener built around a
 * DeleteDialog.
 */
package app.listeners2;

import tasks.ClickTask;

import android.view.View;

import com.selvelix.pregnancytrackerapp22.baby_sounds.fragments.BSHomeFragment;

import app.dialogs.DeleteDialog;
import dialogs.AlbumOkDialog;

import common.FragmentUtils;

public final class HistoryDeleteListener implements View.OnClickListener {
  public final int type;
  public final View.OnCreateContextMenuListener target;

  public HistoryDeleteListener(View.OnCreateContextMenuListener target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Each case casts target to the class it expects, so a mismatched pair of type and target
    // throws ClassCastException on the first click.
    switch (this.type) {
      case 0:
        BSHomeFragment bSHomeFragment = (BSHomeFragment) this.target;
        // When the fragment's activity is unavailable, the click is ignored rather than starting a
        // task.
        if (!FragmentUtils.isActivityUnavailable(bSHomeFragment.getActivity())) {
          bSHomeFragment.runAfterAd(new ClickTask(bSHomeFragment, 3));
          break;
        }
        break;
      case 1:
        AlbumOkDialog albumOkDialog = (AlbumOkDialog) this.target;
        // A null view skips the post, because the task runs through that view's message queue.
        if (view != null) {
          view.post(new ClickTask(albumOkDialog, 4));
        }
        break;
      default:
        // A new delegate is built on every click, so it carries no state between clicks.
        new HRHistoryDeleteListener((DeleteDialog) this.target).onClick(view);
        break;
    }
  }
}
