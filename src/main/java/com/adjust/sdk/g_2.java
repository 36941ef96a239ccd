/*
 * Runnable that passes the String in b to one of two targets held in c: ActivityHandler.o for kind
 * 0, and UnclosedAdDetector.a for any other kind.
 */
package com.adjust.sdk;

import com.vungle.ads.internal.session.UnclosedAdDetector;

public final class g_2 implements Runnable {
   public final int a;
   public final Object c;
   /**
    * Here b is the message and c is the target.
    */
   public final String b;

   public g_2(int kind, Object target, String message) {
      this.a = kind;
      this.c = target;
      this.b = message;
   }

   @Override
   public final void run() {
      switch (this.a) {
         case 0:
            ActivityHandler handler = (ActivityHandler) this.c;
            ActivityHandler.o(b, handler);
            break;
         default:
            UnclosedAdDetector.a((UnclosedAdDetector) this.c, b);
      }

   }
}
