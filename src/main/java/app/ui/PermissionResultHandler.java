/*
 * A permission listener that reports the outcome to a stored result callback and records it in the
 * debug log, an error logger and Firebase Analytics. On a grant, it first tries three optional
 * notification initialisers by reflection, then reports true. On a denial, it reports false. Both
 * paths build an event name from the permission text. The text is trimmed, lowercased in English
 * and passed to StringUtils.sanitize with 40, a pattern matching anything but ASCII letters,
 * digits and underscore, and "_". The event is then logged with no parameters.
 */
package app.ui;

import android.content.Context;
import android.util.Log;



import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import logging.ErrorLogger;

import permission.PermissionListener;

import text.StringUtils;

public final class PermissionResultHandler implements PermissionListener {
   public final PermissionCallbacks callbacks;
   public final String[] permissions;
   public final Context context;

   public PermissionResultHandler(PermissionCallbacks callbacks, String[] permissions, Context context) {
      this.callbacks = callbacks;
      this.permissions = permissions;
      this.context = context;
   }

   /** Runs the static method(Context) of the named class when the class is in the app. */
   private static void invokeIfPresent(Context context, String className, String methodName) {
      try {
         // Only ReflectiveOperationException is caught. An exception thrown inside the invoked
         // method arrives wrapped as InvocationTargetException, so it is also logged as "not
         // available".
         Class.forName(className).getMethod(methodName, Context.class).invoke(null, context);
      } catch (ReflectiveOperationException e) {
         Log.d("MYM_Utils", className + "." + methodName + " not available");
      }
   }

   public final void onGranted() {
      // The reflective calls use the callbacks' context, while the analytics below use this
      // handler's own context.
      Context callbackContext = this.callbacks.context;
      invokeIfPresent(callbackContext, "com.selvelix.pregnancytrackerapp22.periodicnotification.PeriodicNotification", "init");
      invokeIfPresent(callbackContext, "com.selvelix.pregnancytrackerapp22.base.staticnotification.MymStaticNotification", "checkAndDisplay");
      invokeIfPresent(callbackContext, "com.selvelix.pregnancytrackerapp22.launchernotification.MymLauncherNotification", "checkAndDisplay");
      NotificationPermissionUtils.PermissionResultCallback callback = this.callbacks.callback;
      Boolean granted = Boolean.TRUE;
      // The result callback runs after all three optional initialisers have been tried and before
      // any logging.
      callback.onResult(granted);
      // For the array {"android.permission.CAMERA"}, the message is "[android.permission.CAMERA]
      // granted...".
      String message = Arrays.toString(this.permissions) + " granted...";
      Log.d("MYM_Utils", message);
      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this.context);
      String trimmed = StringUtils.trim(message).toString();
      Locale locale = Locale.ENGLISH;
      String eventName = StringUtils.sanitize(40, "[^a-zA-Z0-9_]", trimmed.toLowerCase(locale), "_");
      ErrorLogger.log(message, "FirebaseEvent: ".concat(eventName));
      analytics.logEvent(eventName, null);
   }

   public final void onDenied(List<String> denied) {
      this.callbacks.callback.onResult(Boolean.FALSE);
      // The message lists every permission passed to the constructor, not only the denied subset
      // this method receives.
      String message = Arrays.toString(this.permissions) + " denied!";
      Log.d("MYM_Utils", message);
      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this.context);
      String trimmed = StringUtils.trim(message).toString();
      Locale locale = Locale.ENGLISH;
      String eventName = StringUtils.sanitize(40, "[^a-zA-Z0-9_]", trimmed.toLowerCase(locale), "_");
      ErrorLogger.log(message, "FirebaseEvent: ".concat(eventName));
      analytics.logEvent(eventName, null);
   }
}
