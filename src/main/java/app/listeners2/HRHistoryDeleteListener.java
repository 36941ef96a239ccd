/*
 * Deletes one heart-rate history entry when the delete dialog's button is pressed. The row
 * position and the fragment come from the dialog's DeleteHistoryCallback, and the entry is read
 * from the fragment's adapter. Every saved entry with the same date is dropped from
 * HRSharedPrefUtils storage, then the row is removed from the adapter. The fragment's empty state
 * is refreshed afterwards, and the dialog is dismissed through the clicked view.
 */
package app.listeners2;

import android.view.View;

import com.selvelix.pregnancytrackerapp22.heart_rate.fragments.HRHistoryFragment;
import com.selvelix.pregnancytrackerapp22.heart_rate.fragments.HRHistoryFragment.DeleteHistoryCallback;
import com.selvelix.pregnancytrackerapp22.heart_rate.models.HRHistory;
import com.selvelix.pregnancytrackerapp22.heart_rate.utilities.HRSharedPrefUtils;

import app.adapter.listeners.HRHistoryAdapter;
import app.dialogs.DeleteDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Delete button of the heart-rate history dialog: the dialog's callback supplies the fragment and
 * the row position.
 */
public final class HRHistoryDeleteListener implements View.OnClickListener {
  public final DeleteDialog dialog;

  public HRHistoryDeleteListener(DeleteDialog dialog) {
    this.dialog = dialog;
  }

  // Removes the chosen entry from the adapter and from the saved history, then refreshes the fragment.
  private final void onDeleteHistoryClick(View view) {
    Integer valueOf;
    DeleteDialog deleteDialog = this.dialog;
    DeleteHistoryCallback deleteHistoryCallback = deleteDialog.listener;
    HRHistoryFragment hRHistoryFragment = deleteHistoryCallback.fragment;
    int i = deleteHistoryCallback.position;
    // Nothing is removed unless the position is at least 0, the adapter exists and the position is
    // below its row count, but updateEmptyState still runs.
    if (i >= 0) {
      HRHistoryAdapter hRHistoryAdapter = hRHistoryFragment.adapter;
      if ((hRHistoryAdapter != null ? Integer.valueOf(hRHistoryAdapter.items.size()) : null) != null) {
        HRHistoryAdapter hRHistoryAdapter2 = hRHistoryFragment.adapter;
        if (hRHistoryAdapter2 != null) {
          valueOf = Integer.valueOf(hRHistoryAdapter2.items.size());
        } else {
          valueOf = null;
        }
        valueOf.getClass();
        if (i < valueOf.intValue()) {
          HRHistoryAdapter hRHistoryAdapter3 = hRHistoryFragment.adapter;
          HRHistory hRHistory = hRHistoryAdapter3 != null ? (HRHistory) hRHistoryAdapter3.items.get(i) : null;
          if (hRHistory != null) {
            Type type = HRSharedPrefUtils.historyType;
            ArrayList savedHistory = HRSharedPrefUtils.HistoryStore.getHistory();
            if (!savedHistory.isEmpty()) {
              // Keep every saved entry whose date differs from the deleted one
              ArrayList remaining = new ArrayList<>();
              int size = savedHistory.size();
              for (int j = 0; j < size; j++) {
                HRHistory entry = (HRHistory) savedHistory.get(j);
                if (entry.getDate() != hRHistory.getDate()) {
                  remaining.add(entry);
                }
              }
              HRSharedPrefUtils.HistoryStore.saveHistory(new ArrayList<>(remaining));
            }
          }
          HRHistoryAdapter hRHistoryAdapter4 = hRHistoryFragment.adapter;
          if (hRHistoryAdapter4 != null && i >= 0) {
            // The adapter row is removed after storage is written, and only position i is removed
            // and reported to the list.
            hRHistoryAdapter4.items.remove(i);
            hRHistoryAdapter4.notifyItemRemoved(i);
          }
        }
      }
    }
    hRHistoryFragment.updateEmptyState();
    if (view != null) {
      // Dismissal is posted to the view's message queue, so it runs after this click returns; with
      // a null view the dialog stays open.
      view.post(deleteDialog::dismiss);
    }
  }

  @Override
  public final void onClick(View view) {
    onDeleteHistoryClick(view);
  }
}
