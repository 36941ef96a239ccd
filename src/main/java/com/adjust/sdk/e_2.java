/*
 * Runnable that defers a call taking two objects, picked by a. Kind 0 passes an AdjustEvent to
 * ActivityHandler.v, and every other kind passes an AppLovin ad and its display listener to
 * t2_2.q.
 */
package com.adjust.sdk;

import com.applovin.impl.t2_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public final class e_2 implements Runnable {
   public final int a;
   public final Object b;
   public final Object c;

   public e_2(int kind, Object target, Object argument) {
      this.a = kind;
      this.b = target;
      this.c = argument;
   }

   @Override
   public final void run() {
      switch (this.a) {
         case 0:
            ActivityHandler.v((ActivityHandler) this.b, (AdjustEvent) this.c);
            break;
         default:
            t2_2.q((AppLovinAdDisplayListener) this.b, (AppLovinAd) this.c);
      }

   }
}
