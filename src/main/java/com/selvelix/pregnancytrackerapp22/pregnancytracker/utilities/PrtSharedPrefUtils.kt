package com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtAlbum
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtBirthType
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtContraction
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtKick
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtToDoList
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtWeight
import java.lang.reflect.Type
import java.util.TreeSet
import mi.j_2
import ro.WeightComparator

/**
 * Each list lives under its own preference key. A setter and getter pair must use the same key and
 * the matching Type below, or the stored text will not read back as the right element type.
 */
object PrtSharedPrefUtils {

    // Stores the tracker lists as JSON strings in the shared preferences
    object PrtPrefs {

        /**
         * Replaces the whole stored list under this key; there is no per-item update, so callers
         * pass the complete list each time.
         */
        fun setContractionTimers(list: ArrayList<PrtContraction>) {
            com.selnodex.internal.a_2.h(
                io.PrefsHolder.instance?.preferences!!,
                "prt_contraction_timer_key",
                j_2().j(list)
            )
        }

        fun getContractionTimers(): ArrayList<PrtContraction> {
            // The `!!` throws NullPointerException if PrefsHolder has no instance or its
            // preferences are null, so this must not run before they exist. The same holds for
            // every accessor here.
            val sharedPrefJsonList = io.PrefsHolder.instance?.preferences!!.getString("prt_contraction_timer_key", "")
            // A missing key yields the "" default, and TextUtils.isEmpty also covers null, so both
            // give a new empty list instead of being parsed. The result is wrapped in a fresh
            // ArrayList so the caller always gets a mutable list of its own.
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else j_2().e(
                    sharedPrefJsonList,
                    contractionListType
                )
            )
        }

        fun setKickCounter(list: ArrayList<PrtKick>) {
            com.selnodex.internal.a_2.h(
                io.PrefsHolder.instance?.preferences!!,
                "prt_kick_counter_key",
                j_2().j(list)
            )
        }

        fun getKickCounter(): ArrayList<PrtKick> {
            val sharedPrefJsonList = io.PrefsHolder.instance?.preferences!!.getString("prt_kick_counter_key", "")
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else j_2().e(
                    sharedPrefJsonList,
                    kickListType
                )
            )
        }

        fun setAlbumList(list: ArrayList<PrtAlbum>) {
            com.selnodex.internal.a_2.h(
                io.PrefsHolder.instance?.preferences!!,
                "prt_album_key",
                j_2().j(list)
            )
        }

        fun getAlbumList(): ArrayList<PrtAlbum> {
            val sharedPrefJsonList = io.PrefsHolder.instance?.preferences!!.getString("prt_album_key", "")
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else j_2().e(
                    sharedPrefJsonList,
                    albumListType
                )
            )
        }

        fun setFirstTrimester(list: ArrayList<PrtToDoList>) {
            com.selnodex.internal.a_2.h(
                io.PrefsHolder.instance?.preferences!!,
                "prt_first_trimester_key",
                j_2().j(list)
            )

        }

        fun getFirstTrimester(): ArrayList<PrtToDoList> {
            val sharedPrefJsonList = io.PrefsHolder.instance?.preferences!!.getString("prt_first_trimester_key", "")
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else j_2().e(
                    sharedPrefJsonList,
                    toDoListType
                )
            )
        }

        fun setSecondTrimester(list: ArrayList<PrtToDoList>) {
            com.selnodex.internal.a_2.h(
                io.PrefsHolder.instance?.preferences!!,
                "prt_second_trimester_key",
                j_2().j(list)
            )

        }

        fun getSecondTrimester(): ArrayList<PrtToDoList> {
            val sharedPrefJsonList = io.PrefsHolder.instance?.preferences!!.getString("prt_second_trimester_key", "")
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else j_2().e(
                    sharedPrefJsonList,
                    toDoListType
                )
            )
        }

        fun setThirdTrimester(list: ArrayList<PrtToDoList>) {
            com.selnodex.internal.a_2.h(
                io.PrefsHolder.instance?.preferences!!,
                "prt_third_trimester_key",
                j_2().j(list)
            )

        }

        fun getThirdTrimester(): ArrayList<PrtToDoList> {
            val sharedPrefJsonList = io.PrefsHolder.instance?.preferences!!.getString("prt_third_trimester_key", "")
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else j_2().e(
                    sharedPrefJsonList,
                    toDoListType
                )
            )
        }

        fun setPregnancyShopping(list: ArrayList<PrtToDoList>) {
            com.selnodex.internal.a_2.h(
                io.PrefsHolder.instance?.preferences!!,
                "prt_pregnancy_shopping_key",
                j_2().j(list)
            )
        }

        fun getPregnancyShopping(): ArrayList<PrtToDoList> {
            val sharedPrefJsonList = io.PrefsHolder.instance?.preferences!!.getString("prt_pregnancy_shopping_key", "")
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else j_2().e(
                    sharedPrefJsonList,
                    toDoListType
                )
            )
        }

        fun setNewBornShopping(list: ArrayList<PrtToDoList>) {
            com.selnodex.internal.a_2.h(
                io.PrefsHolder.instance?.preferences!!,
                "prt_new_born_shopping_key",
                j_2().j(list)
            )
        }

        fun getNewBornShopping(): ArrayList<PrtToDoList> {
            val sharedPrefJsonList = io.PrefsHolder.instance?.preferences!!.getString("prt_new_born_shopping_key", "")
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else j_2().e(
                    sharedPrefJsonList,
                    toDoListType
                )
            )
        }

        /**
         * This setter writes through the editor directly. apply() updates the in-memory values at
         * once and writes to disk in the background, so a read right after sees the new list.
         */
        fun setWeightTracker(list: TreeSet<PrtWeight>) {
            val editor = io.PrefsHolder.instance?.preferences!!.edit()
            editor.putString("prt_weight_tracker_key", j_2().j(list))
            editor.apply()

        }

        /**
         * Only the empty case returns a set ordered by WeightComparator; a stored value is
         * returned as read with weightSetType.
         */
        fun getWeightTracker(): TreeSet<PrtWeight> {
            val preferences = io.PrefsHolder.instance?.preferences!!
            val weightSet = TreeSet(WeightComparator())
            val sharedPrefJsonList = preferences.getString("prt_weight_tracker_key", "")
            if (TextUtils.isEmpty(sharedPrefJsonList)) {
                return weightSet
            }

            return j_2().e(sharedPrefJsonList, weightSetType)
        }



        /**
         * Reads false until the flag has been stored.
         */
        fun isNotificationEnabled(): Boolean {
            return io.PrefsHolder.instance?.preferences!!.getBoolean(
                "prt_notification_enable_key",
                false
            )
        }

        /**
         * Reads 0 when no start date has been stored, so 0 stands for "not set" rather than a real
         * date.
         */
        fun getLastPeriodStartMs(): Long {
            return io.PrefsHolder.instance?.preferences!!.getLong(
                "prt_start_day_last_period_in_ms_key",
                0L
            )
        }

    }
    /**
     * Each TypeToken captures the full generic type, which erasure would otherwise drop, so the
     * element class can be passed to the reader along with the container.
     */
    @JvmField val toDoListType: Type = object : TypeToken<java.util.ArrayList<PrtToDoList>>() {}.type
    @JvmField val weightSetType: Type = object : TypeToken<TreeSet<PrtWeight>>() {}.type
    @JvmField val kickListType: Type = object : TypeToken<ArrayList<PrtKick>>() {}.type
    @JvmField val contractionListType: Type = object : TypeToken<ArrayList<PrtContraction>>() {}.type
    @JvmField val albumListType: Type = object : TypeToken<ArrayList<PrtAlbum>>() {}.type
    @JvmField val birthTypeListType: Type = object : TypeToken<ArrayList<PrtBirthType>>() {}.type

}
