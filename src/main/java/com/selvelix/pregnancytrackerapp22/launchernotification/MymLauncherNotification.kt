/*
 * Builds and posts an ongoing notification with up to six shortcut slots, or cancels it when the
 * user preference, remote config or permission does not allow it. The constructor registers for
 * activity lifecycle callbacks and puts the configured menu items into shared companion state.
 * checkAndDisplay reads that state and the instance. It fills free slots with built-in shortcuts
 * that some installed app can open, then with the configured items, and hides any leftover slots.
 * Each slot's tap starts LNPendingActivity together with the item's intent from
 * createLauncherIntent. setLauncherNotificationEnabled stores the user's choice and redraws the
 * notification at once.
 */
package com.selvelix.pregnancytrackerapp22.launchernotification

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import holders.FragmentRef
import ads.interstitial.ActivityCallbacks
import app.menu.MenuData
import app.menu.MenuItem2
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.fragments.SettingsFragment
import remoteconfig.RemoteConfigHelper
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Does not assign instance itself; checkAndDisplay does nothing until instance holds an object of
 * this class.
 */
class MymLauncherNotification(app: Application, val channelId: String, val channelName: String, items: ArrayList<MenuItem2>?): ActivityCallbacks() {
    val smallIconRes = R.drawable.small_icon
    /**
     * Remote config key read by checkAndDisplay; the user's own setting is the separate
     * launcher_notif preference.
     */
    val enablePrefKey = "launcher_notif_enable"


    init {
        app.registerActivityLifecycleCallbacks(this)
        // Stored in the companion, so the most recently constructed object's list is what every
        // later display uses.
        MymLauncherNotification.items = items
    }

    companion object {
        /**
         * Rebuilt on each display in slot order: built-in shortcuts first, then the configured
         * items.
         */
        var displayedItems = ArrayList<MenuItem2>()
        var instance: MymLauncherNotification? = null
        var items: ArrayList<MenuItem2>? = null
        /**
         * Number of slots kept for configured items. It is set at the first display that has a
         * non-empty list and then kept.
         */
        var itemCount: Int = 0

        fun setLauncherNotificationEnabled(
            activity: FragmentActivity,
            enabled: Boolean, fragmentRef: FragmentRef
        ) {
            // Same preferences file as canDisplayNotification and getNotificationId.
            val prefs =
                activity.applicationContext.getSharedPreferences("notif_helper_prefs", Context.MODE_PRIVATE)
            val edit = prefs.edit()
            edit.putBoolean("launcher_notif", enabled)
            edit.apply()
            // Runs after the write so canDisplayNotification reads the new value; apply updates
            // the in-memory preferences before it returns.
            checkAndDisplay(activity)
            (fragmentRef.settingsFragment as SettingsFragment).updateSwitchImage()
        }

        /**
         * Built-in shortcuts are matched by icon resource; other items need tag to name an
         * Activity class. Returns null when no icon matches and tag does not name one.
         */
        fun createLauncherIntent(ctx: Context, menuItem: MenuItem2): Intent? {
            val intentRequestCode = menuItem.iconRes
            val tag = menuItem.tag
            if (intentRequestCode == R.drawable.ln_ic_call)
                return Intent("android.intent.action.DIAL", Uri.parse("tel:")).putExtra("tag", "phone")

            if (intentRequestCode == R.drawable.ln_ic_alarm)
                return Intent("android.intent.action.SHOW_ALARMS").putExtra("tag", "alarm")

            if (intentRequestCode == R.drawable.ln_ic_calendar)
                return Intent("android.intent.action.VIEW")
                    .setData(
                        CalendarContract.CONTENT_URI.buildUpon()
                            .appendPath("time").build()
                    ).putExtra("tag", "calendar")

            if (intentRequestCode == R.drawable.ln_ic_gallery)
                return Intent("android.intent.action.VIEW").setType("image/*").putExtra("tag", "gallery")

            if (intentRequestCode == R.drawable.ln_ic_messages)
                return Intent("android.intent.action.VIEW").setData(Uri.parse("sms:")).putExtra("tag", "messages")

            if (intentRequestCode == R.drawable.ln_ic_contacts)
                return Intent("android.intent.action.VIEW", ContactsContract.Contacts.CONTENT_URI).putExtra("tag", "contacts")

            // Reached only by items whose icon matches none of the built-in icons above.
            if(tag == null)
                return null

            var activityClass: Class<out Activity>? = null
            // A missing class or non-Activity class leaves activityClass null, and no intent is made.
            try {
                activityClass = Class.forName(tag).asSubclass(Activity::class.java)
            }
            catch(e: ClassNotFoundException) {
            }
            catch(e: ClassCastException) {
            }

            val intent = Intent(ctx, activityClass ?: return null)
            // The target activity receives the item's icon resource as menu_id.
            intent.putExtra("menu_id", menuItem.iconRes)

            return intent
        }

        fun getNotificationId(ctx: Context): Int {
            val prefs =
                ctx.applicationContext.getSharedPreferences("notif_helper_prefs", Context.MODE_PRIVATE)
            // 0 means not yet stored. Any nonzero saved id is reused, so every post and cancel
            // targets the same notification.
            var notifId = prefs.getInt("notif_id", 0)
            if(notifId != 0)
                return notifId

            // Stable id derived from the first four bytes of the package name's hash
            val packageName = ctx.packageName
            val chars: ByteArray = MessageDigest.getInstance("SHA-256").digest(packageName.toByteArray(Charsets.UTF_8))
            // The mask clears the sign bit, so the id lies between 0 and Int.MAX_VALUE; the same
            // package name always gives the same id.
            notifId = ByteBuffer.wrap(chars, 0, 4).int and 0x7FFFFFFF
            val edit = prefs.edit()
            edit.putInt("notif_id", notifId)
            edit.apply()

            return notifId
        }

        /**
         * Requires "launcher_notif" to be true (default true); on API 33+ also the notification
         * permission.
         */
        fun canDisplayNotification(ctx: Context): Boolean {
            val notifEnabled = ctx.applicationContext.getSharedPreferences("notif_helper_prefs", Context.MODE_PRIVATE)
                .getBoolean("launcher_notif", true)

            return notifEnabled && isNotificationPermissionGranted(ctx)
        }

        private fun isNotificationPermissionGranted(ctx: Context): Boolean {
            // Below API 33 this is always true.
            return Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(ctx, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        @Keep
        fun checkAndDisplay(context: Context) {
            if(instance == null)
                Log.d("MYM_LauncherNotif", "You should initialize MymStaticLauncherNotification!")
            // With no instance it returns early and leaves any posted notification in place.
            val launcherNotification = instance ?: return

            val canDisplayNotification = canDisplayNotification(context)
            if(instance == null)
                Log.d("MYM_LauncherNotif", "You should initialize MymStaticLauncherNotification!")

            // Remote config value under enablePrefKey; only true passes. If any check below fails,
            // the notification is cancelled instead.
            val notifAllowed =
                instance?.enablePrefKey?.let { RemoteConfigHelper.ConfigProvider.getValues().getBoolean(it) }

            if(canDisplayNotification && notifAllowed == true && isNotificationPermissionGranted(context)) {
                val channelId = launcherNotification.channelId
                val channelName = launcherNotification.channelName
                val smallIconRes = launcherNotification.smallIconRes
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Channels exist only from API 26; the low-importance channel is created before
                // every post.
                if (Build.VERSION.SDK_INT >= 26) {
                    val notificationChannel = NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_LOW
                    )
                    notificationManager.createNotificationChannel(notificationChannel)
                }

                val packageName = context.packageName
                val notViews = RemoteViews(packageName, R.layout.layout_launcher_notification)

                val tempDisplayedItems = arrayListOf<MenuItem2>()
                // The companion field points at the new list before it is filled, so it ends up in
                // this display's slot order.
                displayedItems = tempDisplayedItems

                val itemsList = items
                if(itemsList != null)
                    tempDisplayedItems.addAll(itemsList)
                Log.d("MYM_LauncherNotif", "Launcher Notification ${tempDisplayedItems.size} items")

                // Example: with 2 configured items, itemCount becomes 2, which leaves 6 - 2 = 4
                // slots for built-ins.
                if(itemCount == 0)itemCount = tempDisplayedItems.size
                var i = 0
                var j = 0
                val imageIds = MenuData.imageIds
                val titleIds = MenuData.titleIds
                // Fill the free slots with the built-in shortcuts that can be resolved on this device
                while (i < 6) {
                    // Built-ins are tried in MenuData.items order, indices 0 to 5.
                    val menuItem = MenuData.items[i]
                    // Stops once the built-in slots are full, even if more built-ins would
                    // resolve.
                    if(j >= 6 - itemCount)
                        break
                    val intent = createLauncherIntent(context, menuItem)
                    val resolveInfos: List<ResolveInfo>? =
                        if (intent != null) context.packageManager.queryIntentActivities(intent, 0) else null
                    // A shortcut that no installed app can open takes no slot.
                    if(!resolveInfos.isNullOrEmpty()) {
                        // Inserted at j, ahead of the configured items that were appended first,
                        // so a list index equals its slot index.
                        tempDisplayedItems.add(j, menuItem)
                        notViews.setTextViewText(
                            titleIds[j],
                            context.getText(menuItem.labelRes)
                        )
                        notViews.setImageViewResource(imageIds[j], menuItem.activeIconRes)
                    }
                    // j counts filled slots, so a skipped shortcut leaves no gap.
                    if (!resolveInfos.isNullOrEmpty())
                        j++
                    i++
                }

                // The configured items, now placed after the j built-ins, take the next slots. For
                // example, with 3 built-ins resolved and 2 items, the items go in slots 3 and 4.
                for(menuItem in tempDisplayedItems.subList(j, tempDisplayedItems.size)) {
                    val iconRes = menuItem.iconRes
                    val labelRes = menuItem.labelRes
                    notViews.setTextViewText(titleIds[j], context.getString(labelRes))
                    Log.d("MYM_LauncherNotif", "Launcher Notification Item:${context.getString(labelRes)}")
                    notViews.setImageViewResource(imageIds[j], menuItem.activeIconRes)
                    j++
                }

                // Unfilled slots are hidden; in the example above, slot 5 is removed.
                while(j < 6) {
                    val itemIds = MenuData.itemIds
                    notViews.setViewVisibility(itemIds[j], View.GONE)
                    j++
                }

                var l = 0
                // Walks the same list that filled the slots, so item l's tap action goes on slot
                // l.
                for(menuItem in tempDisplayedItems) {
                    val firebaseIntent = Intent(context, LNPendingActivity::class.java)
                    // LNPendingActivity turns this label into the analytics event name.
                    firebaseIntent.putExtra("firebase_event", context.getString(menuItem.labelRes))
                    // The launcher intent is last, so it ends up on top of LNPendingActivity. An
                    // item without one opens LNPendingActivity alone, which logs and closes.
                    val intents = listOfNotNull(
                        firebaseIntent, createLauncherIntent(context, menuItem)
                    ).toTypedArray()
                    // The request code l + 1 differs for each slot, so the slots' PendingIntents
                    // stay distinct instead of replacing one another.
                    val pendingIntent = PendingIntent.getActivities(
                        context,
                        l + 1,
                        intents,
                        201326592
                    )
                    notViews.setOnClickPendingIntent(MenuData.itemIds[l], pendingIntent)
                    l++
                }

                // The collapsed and expanded layouts both use this one view set.
                val notifBuilder = NotificationCompat.Builder(context, channelId)
                notifBuilder.setSmallIcon(smallIconRes)

                notifBuilder.setCustomContentView(notViews)
                notifBuilder.setCustomBigContentView(notViews)

                TextUtils.isEmpty(null)
                notifBuilder.setOngoing(true)
                try {
                    // Because the id is stored, each post replaces the previous launcher
                    // notification instead of adding another. A failure to post is logged, not
                    // thrown.
                    notificationManager.notify(getNotificationId(context), notifBuilder.build())
                }
                catch (e: Exception) {
                    Log.e("MYM_LauncherNotif", "Launcher Notification show error: ", e)
                }
                Log.d("MYM_LauncherNotif", "Launcher Notification show")
                return
            }

            // Reached when any check fails: removes the notification posted under the stored id.
            val notificationService =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationService.cancel(getNotificationId(context))
        }
    }
}
