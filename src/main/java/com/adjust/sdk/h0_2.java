/*
 * Runnable that makes one static call with b as its only argument, picked by a: ActivityHandler.u
 * for 0, MaxAdViewImpl.k for 1, o8_2.f on a WebView for 2, and the AppLovin sdk k_2.i for any
 * other kind.
 */
package com.adjust.sdk;

import android.webkit.WebView;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.o8_2;

public final class h0_2 implements Runnable {
   public final int a;
   public final Object b;

   public h0_2(Object target, int kind) {
      this.a = kind;
      this.b = target;
   }

   @Override
   public final void run() {
      switch (this.a) {
         case 0:
            ActivityHandler.u((ActivityHandler) this.b);
            break;
         case 1:
            MaxAdViewImpl.k((MaxAdViewImpl) this.b);
            break;
         case 2:
            o8_2.f((WebView) this.b);
            break;
         default:
            com.applovin.impl.sdk.k_2.i((com.applovin.impl.sdk.k_2) this.b);
      }

   }
}
