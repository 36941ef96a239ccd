/*
 * Turns ad placement tags into analytics event types and sends those events to Firebase Analytics.
 * The three getters share one tag table and differ only in which outcome they return: error,
 * loaded or displayed. Callers pass the resulting type to logAdEvent together with an impression
 * value and a CPM. logAdEvent clamps the numbers into a Bundle, normalizes the enum label into an
 * event name, logs it through ErrorLogger and hands it to FirebaseAnalytics. The object holds no
 * state, so calls may come in any order.
 */
package ads.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import logging.ErrorLogger
import java.util.Locale
import text.StringUtils

object AdEvents {

    /**
     * Each label is the readable event name; logAdEvent lowercases and sanitizes it before
     * sending, so Ad_Error_inters is logged as ad_error_inters.
     */
    enum class AdEventType(val label: String) {
        AD_ERROR_INTERS("Ad_Error_inters"),
        AD_ERROR_LOAD_INTERS("Ad_Error_Load_inters"),
        AD_ERROR_SHOW_INTERS("Ad_Error_Show_inters"),
        AD_ERROR_INTERS_MENU("Ad_Error_inters_menu"),
        AD_ERROR_INTERS_S2("Ad_Error_inters_s2"),
        AD_ERROR_INTERS_LIB("Ad_Error_inters_lib"),
        AD_ERROR_INTERS_REWARDED("Ad_Error_inters_rewarded"),
        AD_LOADED_INTERS("Ad_Loaded_inters"),
        AD_LOADED_INTERS_MENU("Ad_Loaded_inters_menu"),
        AD_LOADED_INTERS_S2("Ad_Loaded_inters_s2"),
        AD_LOADED_INTERS_LIB("Ad_Loaded_inters_lib"),
        AD_LOADED_INTERS_REWARDED("Ad_Loaded_inters_rewarded"),
        AD_DISPLAYED_INTERS("Ad_Displayed_inters"),
        AD_DISPLAYED_INTERS_MENU("Ad_Displayed_inters_menu"),
        AD_DISPLAYED_INTERS_S2("Ad_Displayed_inters_s2"),
        AD_DISPLAYED_INTERS_LIB("Ad_Displayed_inters_lib"),
        AD_DISPLAYED_INTERS_REWARDED("Ad_Displayed_inters_rewarded"),
        AD_ERROR_APP_OPEN_ON_RESUME("Ad_Error_app_open_onresume"),
        AD_LOADED_APP_OPEN_ON_RESUME("Ad_Loaded_app_open_onresume"),
        AD_DISPLAYED_APP_OPEN_ON_RESUME("Ad_Displayed_app_open_onresume"),
        AD_ERROR_APP_OPEN_START("Ad_Error_app_open_start"),
        AD_LOADED_APP_OPEN_START("Ad_Loaded_app_open_start"),
        AD_DISPLAYED_APP_OPEN_START("Ad_Displayed_app_open_start"),
        AD_ERROR_BANNER("Ad_Error_banner"),
        AD_LOADED_BANNER("Ad_Loaded_banner"),
        AD_ERROR_NATIVE("Ad_Error_native"),
        AD_LOADED_NATIVE("Ad_Loaded_native"),
        AD_SHOWED_NATIVE("Ad_Showed_native"),
        REMOTE_CONFIG_LOADED("Remote_Config_Loaded"),
        REMOTE_CONFIG_NOT_LOADED("Remote_Config_Not_Loaded")
    }

    /**
     * Maps a placement tag to its error event; a null or empty tag is logged and then gets the
     * same generic AD_ERROR_INTERS as any unknown tag. Tags share buckets: inters_tut and
     * app_open_ad_tut both give the S2 event, and inters_start is counted with the app-open start
     * event.
     */
    fun getErrorEvent(tag: String?): AdEventType {
        if (tag.isNullOrEmpty()) {
            Log.d("MYM_Ad_Tag", "!!!!! Error inters tag is empty !!!!!!!")
            return AdEventType.AD_ERROR_INTERS
        }
        return when (tag) {
            "inters_main" -> AdEventType.AD_ERROR_INTERS_MENU
            "rewarded" -> AdEventType.AD_ERROR_INTERS_REWARDED
            "inters_lib" -> AdEventType.AD_ERROR_INTERS_LIB
            "inters_tut", "app_open_ad_tut" -> AdEventType.AD_ERROR_INTERS_S2
            "app_open_ad_resume" -> AdEventType.AD_ERROR_APP_OPEN_ON_RESUME
            "app_open_ad_start", "inters_start" -> AdEventType.AD_ERROR_APP_OPEN_START
            else -> AdEventType.AD_ERROR_INTERS
        }
    }

    /**
     * Uses the same tag table as getErrorEvent but returns the loaded variant, so the three
     * getters must stay in step when a tag is added.
     */
    fun getLoadedEvent(tag: String?): AdEventType {
        if (tag.isNullOrEmpty()) {
            Log.d("MYM_Ad_Tag", "!!!!! Loaded inters tag is empty !!!!!!!")
            return AdEventType.AD_LOADED_INTERS
        }
        return when (tag) {
            "inters_main" -> AdEventType.AD_LOADED_INTERS_MENU
            "rewarded" -> AdEventType.AD_LOADED_INTERS_REWARDED
            "inters_lib" -> AdEventType.AD_LOADED_INTERS_LIB
            "inters_tut", "app_open_ad_tut" -> AdEventType.AD_LOADED_INTERS_S2
            "app_open_ad_resume" -> AdEventType.AD_LOADED_APP_OPEN_ON_RESUME
            "app_open_ad_start", "inters_start" -> AdEventType.AD_LOADED_APP_OPEN_START
            else -> AdEventType.AD_LOADED_INTERS
        }
    }

    /**
     * Displayed counterpart of the two getters above; an unmatched tag such as inters_other falls
     * back to AD_DISPLAYED_INTERS.
     */
    fun getDisplayedEvent(tag: String?): AdEventType {
        if (tag.isNullOrEmpty()) {
            Log.d("MYM_Ad_Tag", "!!!!! Displayed inters tag is empty !!!!!!!")
            return AdEventType.AD_DISPLAYED_INTERS
        }
        return when (tag) {
            "inters_main" -> AdEventType.AD_DISPLAYED_INTERS_MENU
            "rewarded" -> AdEventType.AD_DISPLAYED_INTERS_REWARDED
            "inters_lib" -> AdEventType.AD_DISPLAYED_INTERS_LIB
            "inters_tut", "app_open_ad_tut" -> AdEventType.AD_DISPLAYED_INTERS_S2
            "app_open_ad_resume" -> AdEventType.AD_DISPLAYED_APP_OPEN_ON_RESUME
            "app_open_ad_start", "inters_start" -> AdEventType.AD_DISPLAYED_APP_OPEN_START
            else -> AdEventType.AD_DISPLAYED_INTERS
        }
    }

    fun logAdEvent(
        context: Context,
        eventType: AdEventType,
        thousandAdImpression: Long,
        cpm: Double
    ) {
        val event = eventType.label
        val params = Bundle().apply {
            // time2 is clamped to 0..120000, so -5 is sent as 0 and 200000 as 120000, while values
            // in range pass through unchanged.
            putLong(
                "time2",
                when {
                    thousandAdImpression < 0L -> 0L
                    thousandAdImpression > 120_000L -> 120_000L
                    else -> thousandAdImpression
                }
            )
            // A negative CPM leaves the key out rather than sending it; NaN also fails this test
            // and is dropped.
            if (cpm >= 0) {
                putDouble("cpm", cpm)
            }
        }
        Log.d("MYM_Firebase_Event", "Firebase event: $event send...time2: " + params.getLong("time2"))
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val trimmedEvent = StringUtils.trim(event).toString()
        // Lowercasing with a fixed locale keeps the event name the same whatever the device
        // language is.
        val locale = Locale.ENGLISH
        // Replace characters outside [a-zA-Z0-9_] with "_", limited to 40 characters
        val formattedEvent = StringUtils.sanitize(
            40,
            "[^a-zA-Z0-9_]",
            trimmedEvent.lowercase(locale),
            "_"
        )
        // ErrorLogger gets the original label as its tag, not the formatted name.
        ErrorLogger.d(event, "FirebaseEvent: $formattedEvent")
        firebaseAnalytics.logEvent(formattedEvent, params)
    }
}
