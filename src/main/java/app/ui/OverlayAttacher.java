/*
 * Resolves the color resource and adds a ColorOverlay to the view's overlay, sized to the view. It
 * then stores the overlay in the view tag and registers layout and attach-state listeners.
 */
package app.ui;

import android.view.View;

import core.EmptyResult;

import kotlin.jvm.functions.Function0;

public final class OverlayAttacher implements Function0 {
   public final View view;
   public final int colorRes;

   public OverlayAttacher(int colorRes, View view) {
      this.view = view;
      this.colorRes = colorRes;
   }

   public final Object invoke() {
      int color = this.view.getContext().getColor(this.colorRes);
      View view = this.view;
      ColorOverlay overlay = new ColorOverlay(color, view);
      this.view.getOverlay().add(overlay);
      overlay.setBounds(0, 0, this.view.getWidth(), this.view.getHeight());
      overlay.init();
      View target = this.view;
      // This key must match the one that OverlayAttachIfNeeded reads, or the overlay would be
      // attached again on the next call.
      target.setTag(target.getId() | 0xe0b7982b, overlay);
      this.view.addOnLayoutChangeListener(new OverlayLayoutListener(overlay));
      this.view.addOnAttachStateChangeListener(new OverlayAttachStateListener());
      return EmptyResult.INSTANCE;
   }
}
