/*
 * Runnable that defers one of four calls on b and c, picked by a. It passes an OnIsEnabledListener
 * to ActivityHandler.J, an AppLovin ad to the adview a_2.p, or a WebView to VungleWebClient.f. For
 * kind 3 and above it finishes a scheduled job.
 */
package com.adjust.sdk;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.webkit.WebView;

import com.applovin.impl.adview.a_2;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.vungle.ads.internal.ui.VungleWebClient;

public final class i_2 implements Runnable {
   public final int a;
   public final Object b;
   public final Object c;

   public i_2(int kind, Object target, Object argument) {
      this.a = kind;
      this.b = target;
      this.c = argument;
   }

   @Override
   public final void run() {
      switch (this.a) {
         case 0:
            ActivityHandler.J((ActivityHandler)this.b, (OnIsEnabledListener)this.c);
            break;
         case 1:
            a_2.p((a_2)this.b, (AppLovinAd)this.c);
            break;
         case 2:
            VungleWebClient.f((VungleWebClient)this.b, (WebView)this.c);
            break;
         default:
            // Calling jobFinished with false tells JobScheduler that the job needs no reschedule.
            JobService service = (JobInfoSchedulerService)this.b;
            JobParameters parameters = (JobParameters)this.c;
            service.jobFinished(parameters, false);
      }

   }
}
