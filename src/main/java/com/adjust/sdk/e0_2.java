/*
 * Runnable that makes one no-argument call on b, chosen by the kind in a: ActivityHandler.C for 0,
 * the mbridge status b_2.a for 1, and c_2.o() for any other kind.
 */
package com.adjust.sdk;

import androidx.media3.ui.c_2;

public final class e0_2 implements Runnable {
   public final int a;
   public final Object b;

   public e0_2(Object target, int kind) {
      this.a = kind;
      this.b = target;
   }

   @Override
   public final void run() {
      switch (this.a) {
         case 0:
            ActivityHandler.C((ActivityHandler) this.b);
            break;
         case 1:
            com.mbridge.msdk.config.component.status.b_2.a((com.mbridge.msdk.config.component.status.b_2) this.b);
            break;
         default:
            c_2 controller = (c_2) this.b;
            controller.o();
      }

   }
}
