package com.selvelix.pregnancytrackerapp22.heart_rate.utilities

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvelix.pregnancytrackerapp22.heart_rate.models.HRHistory
import prefs.PrefsHolder
import java.lang.reflect.Type

object HRSharedPrefUtils {

    /**
     * The TypeToken keeps the generic element type, so Gson builds HRHistory objects instead of
     * untyped maps.
     */
    val historyType: Type = object : TypeToken<ArrayList<HRHistory>>() {}.type

    object HistoryStorage {
        fun loadHistory(): ArrayList<HRHistory> {
            val moshi = PrefsHolder.instance!!.prefs
            val type = historyType
            var parsedHist: ArrayList<HRHistory>

            val gson = Gson()
            val history = moshi.getString("hr_history_key", "")

            // A missing or empty stored string gives an empty list rather than a parse.
            parsedHist = if(TextUtils.isEmpty(history)) ArrayList<HRHistory>() else gson.fromJson<ArrayList<HRHistory>>(history, type) as ArrayList<HRHistory>
            parsedHist = ArrayList(parsedHist)

            return parsedHist
        }

        /**
         * Overwrites the whole stored history with this list as JSON under the same key that
         * loadHistory reads.
         */
        fun saveHistory(list: ArrayList<HRHistory>) {
            val mySPrefs = PrefsHolder.instance!!.prefs
            val gson = Gson()
            val json = gson.toJson(list)

            com.selnodex.internal.a_2.h(mySPrefs, "hr_history_key", json)
        }
    }
}
