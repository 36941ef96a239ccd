/*
 * Keeps the heart-rate history as one JSON array in shared preferences under a single key. Each
 * read parses the whole array into a fresh list. Appending one reading reads the whole list, adds
 * the reading and writes the whole array back.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.utilities

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvelix.pregnancytrackerapp22.heart_rate.models.HRHistory
import prefs.PrefsHolder
import java.lang.reflect.Type

object HRSharedPrefUtils {

    /**
     * Full generic type, so Gson builds HRHistory elements; type erasure would otherwise lose the
     * element type.
     */
    @JvmField
    val historyType: Type = object : TypeToken<ArrayList<HRHistory>>() {}.type

    fun loadHistory(): ArrayList<HRHistory> = HistoryStore.getHistory()

    /** Appends one measurement to the stored history. */
    fun saveHistory(item: HRHistory) {
        val list = HistoryStore.getHistory()
        list.add(item)
        HistoryStore.saveHistory(list)
    }

    object HistoryStore {
        @JvmStatic
        fun getHistory(): ArrayList<HRHistory> {
            val moshi = PrefsHolder.instance!!.prefs!!
            val type = historyType
            var parsedHist: ArrayList<HRHistory>

            val gson = Gson()
            val history = moshi.getString("hr_history_key", "")

            // A missing or empty stored string gives an empty list without calling Gson.
            parsedHist = if(TextUtils.isEmpty(history)) ArrayList<HRHistory>() else gson.fromJson<ArrayList<HRHistory>>(history, type) as ArrayList<HRHistory>
            parsedHist = ArrayList(parsedHist)

            return parsedHist
        }

        @JvmStatic
        fun saveHistory(list: ArrayList<HRHistory>) {
            val mySPrefs = PrefsHolder.instance!!.prefs!!
            val gson = Gson()
            val json = gson.toJson(list)

            mySPrefs.edit().putString("hr_history_key", json).apply()
        }
    }
}
