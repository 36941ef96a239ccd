/*
 * Walks every BiddingManager registered in the shared LOCK array while holding that array's
 * monitor. Below API 30, each view's show-layout-bounds flag is refreshed from BoundsFlag, and its
 * root is invalidated only if the flag changed. On API 30 and later, every root is invalidated
 * unconditionally.
 */
package app.service;

import android.os.Build;

import arrays.LockedArray;

import lang.Unit;

public final class LayoutBoundsRefresher implements Runnable {
    @Override
    public final void run() {
        BiddingManager view;
        LockedArray lockedArray = BiddingManager.LOCK;
        synchronized (lockedArray) {
            if (Build.VERSION.SDK_INT < 30) {
                int i = 0;
                Object[] array = lockedArray.items;
                // The loop stops at size rather than items.length, so slots past size are never
                // read.
                int count = lockedArray.size;
                while (i < count) {
                    Object obj = array[i];
                    view = (BiddingManager) obj;
                    boolean layoutBounds = view.getShowLayoutBounds();
                    Class<?> cls = BiddingManager.DEBUG_CLASS;
                    boolean showBounds = BiddingManager.BoundsFlag.enabled();
                    view.setShowLayoutBounds(showBounds);
                    // Comparing the old and new flag skips redrawing roots whose setting did not
                    // change.
                    if (layoutBounds != view.getShowLayoutBounds()) {
                        BiddingManager.invalidate(view.getRoot());
                    }
                    i++;
                }
            } else {
                int j = 0;
                Object[] array2 = lockedArray.items;
                int total = lockedArray.size;
                while (j < total) {
                    Object obj2 = array2[j];
                    BiddingManager.invalidate(((BiddingManager) obj2).getRoot());
                    j++;
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
