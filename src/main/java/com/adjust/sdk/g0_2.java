/*
 * Runnable that defers a call on b with argument c, chosen by a. Kind 0 sends an AdjustEvent to
 * ActivityHandler.N, kind 1 passes a MaxAd to MediationServiceImpl.b_2.a, and every other kind
 * passes a String to the AppLovin sdk k_2.b.
 */
package com.adjust.sdk;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAd;

public final class g0_2 implements Runnable {
   public final int a;
   public final Object b;
   public final Object c;

   public g0_2(int kind, Object target, Object argument) {
      this.a = kind;
      this.b = target;
      this.c = argument;
   }

   @Override
   public final void run() {
      switch (this.a) {
         case 0:
            ActivityHandler.N((ActivityHandler) this.b, (AdjustEvent) this.c);
            break;
         case 1:
            MediationServiceImpl.b_2.a((MediationServiceImpl.b_2) this.b, (MaxAd) this.c);
            break;
         default:
            com.applovin.impl.sdk.k_2.b((com.applovin.impl.sdk.k_2) this.b, (String) this.c);
      }

   }
}
