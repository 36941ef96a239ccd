/*
 * Stores and loads the tracker's user data in one shared preferences file: the last period start,
 * on/off flags, and lists of to-do items, kicks, contractions, weights, albums and birth types.
 * Every method fetches the preferences from the PrtPrefsProvider singleton, wraps them in a new
 * SharedPrefsAccessor and reads or writes one fixed key, so a getter and its setter must use the
 * same key string. The `!!` throws if the provider instance or its preferences are null, so these
 * calls need that set up first. Collection getters pass one of the TypeToken types held in the
 * companion to read back the right element class.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.utilities

import com.google.gson.reflect.TypeToken
import com.selvelix.pregnancytrackerapp22.apputils.SharedPrefsAccessor
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.models.PrtAlbum
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.models.PrtBirthType
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.models.PrtContraction
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.models.PrtKick
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.models.PrtToDoList
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.models.PrtWeight
import java.lang.reflect.Type
import java.util.TreeSet
import pregnancytracker.PrtPrefsProvider

abstract class PrtSharedPrefUtils {


    companion object {
        /**
         * Gson TypeToken subclasses keep the full generic type that erasure would otherwise
         * remove; this one list type serves all five to-do keys.
         */
        private val toDoListType: Type = object : TypeToken<ArrayList<PrtToDoList>>() {}.type
        private val weightSetType: Type = object : TypeToken<TreeSet<PrtWeight>>() {}.type
        private val kickListType: Type = object : TypeToken<ArrayList<PrtKick>>() {}.type

        private val contractionListType: Type =
            object : TypeToken<ArrayList<PrtContraction>>() {}.type
        private val albumListType: Type =
            object : TypeToken<ArrayList<PrtAlbum>>() {}.type
        private val birthTypeListType: Type =
            object : TypeToken<ArrayList<PrtBirthType>>() {}.type

        /**
         * Returns 0 when no start has been stored; the receiver reads this value when scheduling
         * the week alarm and for the notification text, and the alarm time is only recomputed when
         * resetWeekAlarm runs.
         */
        fun getLastPeriodStartMs(): Long {
            return SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!)
                .getLong("prt_start_day_last_period_in_ms_key", 0L)
        }

        /**
         * Stored in milliseconds, the same unit getLastPeriodStartMs returns and the receiver
         * feeds to Calendar.
         */
        fun setLastPeriodStartMs(time: Long) {
            SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).putLong(
                "prt_start_day_last_period_in_ms_key",
                time
            )
        }

        fun setKickCounters(list: ArrayList<PrtKick>) {
            SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).putList("prt_kick_counter_key", list)
        }

        fun setWeightTracker(list: TreeSet<PrtWeight>?) {
            SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).putTreeSet("prt_weight_tracker_key", list)
        }

        /**
         * The default set orders by date only, so two entries with equal dates compare as the same
         * element and the set keeps just one of them.
         */
        fun getWeightTracker(): TreeSet<PrtWeight> {
            return SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!)
                .getTreeSet(
                    "prt_weight_tracker_key",
                    TreeSet<PrtWeight> { lhs, rhs ->
                        lhs.date.compareTo(rhs.date)
                    },
                    weightSetType
                )
        }

        /**
         * toMutableList copies the loaded list, so editing the result changes nothing stored until
         * it is passed back to setKickCounters; the other list getters pair with their setters the
         * same way.
         */
        fun getKickCounters(): List<PrtKick> {
            return SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).getList(
                "prt_kick_counter_key",
                kickListType
            ).toMutableList()
        }

        /**
         * Pregnancy shopping, newborn shopping and the three trimester lists each have their own
         * key but share the PrtToDoList element type.
         */
        fun setPregnancyShopping(list: ArrayList<PrtToDoList>) {
            SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).putList(
                "prt_pregnancy_shopping_key",
                list
            )
        }

        fun getPregnancyShopping(): List<PrtToDoList> {
            return SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).getList(
                "prt_pregnancy_shopping_key",
                toDoListType
            ).toMutableList()
        }

        fun setNewBornShopping(list: ArrayList<PrtToDoList>) {
            SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).putList(
                "prt_new_born_shopping_key",
                list
            )
        }

        fun getNewBornShopping(): List<PrtToDoList> {
            return SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).getList(
                "prt_new_born_shopping_key",
                toDoListType
            ).toMutableList()
        }

        /**
         * One key per trimester keeps the lists apart, so saving one trimester leaves the others
         * untouched.
         */
        fun setFirstTrimesterItems(list: ArrayList<PrtToDoList>) {
            SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).putList(
                "prt_first_trimester_key",
                list
            )
        }

        fun getFirstTrimesterItems(): List<PrtToDoList> {
            return SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).getList(
                "prt_first_trimester_key",
                toDoListType
            ).toMutableList()
        }

        fun setSecondTrimesterItems(list: ArrayList<PrtToDoList>) {
            SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).putList(
                "prt_second_trimester_key",
                list
            )
        }

        fun getSecondTrimesterItems(): List<PrtToDoList> {
            return SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).getList(
                "prt_second_trimester_key",
                toDoListType
            ).toMutableList()
        }

        fun setThirdTrimesterItems(list: ArrayList<PrtToDoList>) {
            SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).putList(
                "prt_third_trimester_key",
                list
            )
        }

        fun getThirdTrimesterItems(): List<PrtToDoList> {
            return SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).getList(
                "prt_third_trimester_key",
                toDoListType
            ).toMutableList()
        }

        /**
         * The whole list is handed over in a single call under one key, so it must hold every
         * entry to keep, not only new ones.
         */
        fun setContractionTimers(list: ArrayList<PrtContraction>) {
            SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).putList(
                "prt_contraction_timer_key",
                list
            )
        }

        fun getContractionTimers(): List<PrtContraction> {
            return SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).getList(
                "prt_contraction_timer_key",
                contractionListType
            ).toMutableList()
        }

       fun setTranslateEnabled(enable: Boolean) {
           SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).putBoolean("prt_translate_key", enable)
        }

       /**
        * Defaults to false, so translation is off until it is set.
        */
       fun isTranslateEnabled(): Boolean {
            return SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).getBoolean("prt_translate_key", false)
        }
        fun setNotificationEnabled(enable: Boolean) {
            SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).putBoolean(
                "prt_notification_enable_key",
                enable
            )
        }
        /**
         * Defaults to false: week notifications stay off until setNotificationEnabled(true) is
         * called, and the receiver checks this each time the alarm fires.
         */
        fun isNotificationEnabled(): Boolean {
            return SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).getBoolean(
                "prt_notification_enable_key",
                false
            )
        }
        fun setBirthTypes(list: ArrayList<PrtBirthType>) {
            SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).putList(
                "prt_birth_type_key",
                list
            )
        }

        fun setAlbums(list: ArrayList<PrtAlbum>) {
            SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).putList(
                "prt_album_key",
                list
            )
        }

        /**
         * Read back by isDefaultAlbumAdded with a default of false, so it reports false until
         * first set to true.
         */
        fun setDefaultAlbumAdded(enable: Boolean) {
            SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!).putBoolean("prt_add_default_album_key", enable)
        }

        fun isDefaultAlbumAdded(): Boolean {
            return SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!)
                .getBoolean("prt_add_default_album_key", false)
        }

        /**
         * Reads the list written by setBirthTypes under the same key and returns a fresh copy of
         * it.
         */
        fun getBirthTypes(): List<PrtBirthType> {
            return SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!)
                    .getList("prt_birth_type_key", birthTypeListType)
                .toMutableList()
        }

        /**
         * Reads what setAlbums wrote under the album key and returns a fresh copy, so edits need
         * setAlbums to be stored.
         */
        fun getAlbums(): List<PrtAlbum> {
            return SharedPrefsAccessor(PrtPrefsProvider.getInstance()?.prtSharedPrefs!!)
                .getList("prt_album_key", albumListType)
                .toMutableList()
        }
    }
}
