/*
 * Serves two callback roles, depending on which constructor built it. The Fragment constructor
 * stores the fragment for onActivityResult. The ProductsCallback constructor stores the callback
 * for onResult, which handles a paywall products query. On error, onResult logs the failure, sends
 * an analytics event and reports the message. On success, it stores the list in the helper's
 * static fields, notifies the callback, chooses SelnodexHelper.productYear and logs the list size.
 * Calling the method that does not match the constructor fails with ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import billing.SelnodexHelper;

import com.selnodex.models.SelnodexPaywallProduct;
import com.selnodex.models.SelnodexPeriodUnit;
import com.selnodex.models.SelnodexProductSubscriptionDetails;
import com.selnodex.models.SelnodexProductSubscriptionPeriod;
import com.selnodex.utils.SelnodexResult;
import com.selnodex.utils.ResultCallback;

import common.FragmentUtils;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import androidx.activity.result.ActivityResultCallback;

public final class PaywallProductsCallback implements ActivityResultCallback, ResultCallback {
   public final Object target;

   public PaywallProductsCallback(Fragment fragment, Object launcher, Object callback) {
      this.target = fragment;
   }

   public PaywallProductsCallback(SelnodexHelper.ProductsCallback callback) {
      this.target = callback;
   }

   public void onActivityResult(Object result) {
      // This cast works only for an instance built with the Fragment constructor.
      Fragment fragment = (Fragment)this.target;
      ((Boolean)result).booleanValue();
      if (!FragmentUtils.isInvalid(fragment)) {
         fragment.getContext();
      }

   }

   public void onResult(Object result) {
      // This cast requires the ProductsCallback constructor, so an instance built from a Fragment
      // fails here.
      SelnodexHelper.ProductsCallback callback = (SelnodexHelper.ProductsCallback)this.target;
      SelnodexResult selnodexResult = (SelnodexResult)result;
      if (selnodexResult instanceof SelnodexResult.Error) {
         Throwable error = ((SelnodexResult.Error)selnodexResult).getError();
         Log.d("MYM_Selnodex", "Selnodex get paywall products failed! error = " + error.getMessage());
         // The application context is used when the helper's application is set; otherwise null is
         // passed to the analytics logger.
         Context context = SelnodexHelper.application;
         if (context != null) {
            context = context.getApplicationContext();
         } else {
            context = null;
         }

         AnalyticsLogger.logEvent(context, "selnodex_get_paywall_products_failed");
         callback.onError(error.getMessage());
      } else if (selnodexResult instanceof SelnodexResult.Success) {
         List<SelnodexPaywallProduct> products = (List<SelnodexPaywallProduct>)((SelnodexResult.Success)selnodexResult).getValue();
         // The list is stored first because the selection below reads it back from SelnodexHelper.
         SelnodexHelper.paywallProducts = products;
         // The callback is notified before productYear is chosen, so reading
         // SelnodexHelper.productYear inside onProductsReceived still returns the previous
         // selection.
         callback.onProductsReceived(products);

         // prefer a yearly subscription, otherwise the most expensive product
         SelnodexPaywallProduct selected = null;
         List<SelnodexPaywallProduct> current = SelnodexHelper.paywallProducts;
         if (current != null) {
            Iterator<SelnodexPaywallProduct> iterator = current.iterator();
            while (iterator.hasNext()) {
               SelnodexPaywallProduct candidate = iterator.next();
               SelnodexProductSubscriptionDetails details = candidate.getSubscriptionDetails();
               SelnodexProductSubscriptionPeriod period;
               SelnodexPeriodUnit unit;
               // A product with no subscription details or no period is treated as not yearly.
               if (details != null && (period = details.getSubscriptionPeriod()) != null) {
                  unit = period.getUnit();
               } else {
                  unit = null;
               }

               // The first yearly product in list order wins, even if a later yearly product costs
               // more.
               if (unit == SelnodexPeriodUnit.YEAR) {
                  selected = candidate;
                  break;
               }
            }
         }

         if (selected == null) {
            current = SelnodexHelper.paywallProducts;
            if (current != null) {
               Iterator<SelnodexPaywallProduct> iterator = current.iterator();
               // An empty list leaves selected as null, so productYear is cleared below.
               if (iterator.hasNext()) {
                  selected = iterator.next();
                  if (iterator.hasNext()) {
                     // For example, prices 4.99, 9.99 and 9.99 select the first 9.99 product,
                     // because only a strictly greater amount replaces the current choice.
                     BigDecimal maxAmount = selected.getPrice().getAmount();

                     do {
                        SelnodexPaywallProduct candidate = iterator.next();
                        BigDecimal amount = candidate.getPrice().getAmount();
                        if (maxAmount.compareTo(amount) < 0) {
                           selected = candidate;
                           maxAmount = amount;
                        }
                     } while(iterator.hasNext());
                  }
               }
            }
         }

         // This value is stored even when it is null, and it replaces any earlier choice.
         SelnodexHelper.productYear = selected;
         List<SelnodexPaywallProduct> loaded = SelnodexHelper.paywallProducts;
         SelnodexHelper.logDebug("Selnodex get paywall products success! size = " + String.valueOf(loaded != null ? Integer.valueOf(loaded.size()) : null));
         Context context = SelnodexHelper.application;
         if (context != null) {
            context = context.getApplicationContext();
         } else {
            context = null;
         }

         loaded = SelnodexHelper.paywallProducts;
         // Three products give "selnodex_products_received_ 3"; a null list gives "... null".
         String eventName = "selnodex_products_received_ " + String.valueOf(loaded != null ? Integer.valueOf(loaded.size()) : null);
         AnalyticsLogger.logEvent(context, eventName);
      } else {
         // A result that is neither Error nor Success throws here, and so does a null result,
         // because instanceof is false for null.
         throw new kotlin.NoWhenBranchMatchedException();
      }

   }
}
