/*
 * Attaches a ColorOverlay to a view at most once. When the view's tag already holds an overlay,
 * the call does nothing. Otherwise it runs an OverlayAttacher now if the view has a size, or
 * defers it to a pre-draw listener.
 */
package app.ui;

import android.view.View;

import core.EmptyResult;

import kotlin.jvm.functions.Function0;

public final class OverlayAttachIfNeeded implements Function0 {
   public final View view;
   public final int colorRes;

   public OverlayAttachIfNeeded(int colorRes, View view) {
      this.view = view;
      this.colorRes = colorRes;
   }

   public final Object invoke() {
      View view = this.view;
      boolean attached;
      // the overlay is kept as a tag keyed by the view id
      if (view.getTag(view.getId() | 0xe0b7982b) instanceof ColorOverlay) {
         attached = true;
      } else {
         attached = false;
      }

      Object result;
      if (attached) {
         result = EmptyResult.INSTANCE;
      } else {
         OverlayAttacher attacher = new OverlayAttacher(this.colorRes, this.view);
         // A view that has not been laid out yet reports a width or height of 0, which would give
         // the overlay empty bounds.
         if (this.view.getWidth() > 0 && this.view.getHeight() > 0) {
            attacher.invoke();
            result = EmptyResult.INSTANCE;
         } else {
            this.view.getViewTreeObserver().addOnPreDrawListener(new OverlayPreDrawListener(this.view, attacher));
            result = EmptyResult.INSTANCE;
         }
      }

      return result;
   }
}
