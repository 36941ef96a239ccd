/*
 * Keeps the tracker's data in the SharedPreferences held by PrefsHolder: each list as a Gson JSON
 * string under its own fixed key, and the notification flag, last period start and default-album
 * flag as plain values. The nested PrtPrefs does most reads and writes. The outer object offers
 * the same keys again through properties and @JvmStatic wrappers, which mostly delegate to
 * PrtPrefs. Every access dereferences PrefsHolder.instance?.prefs with !!, so the holder must be
 * set up first or the call throws NullPointerException. Each read parses a fresh object, so
 * changes to a returned list are kept only once it goes back through the matching setter.
 */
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
import com.google.gson.Gson
import prefs.PrefsHolder
import ro.WeightComparator

object PrtSharedPrefUtils {

    // Stores the tracker lists as JSON strings in the shared preferences
    object PrtPrefs {

        /**
         * Serializes the whole list with a new Gson and replaces the stored string. apply()
         * updates the in-memory preferences at once and writes to disk in the background.
         */
        @JvmStatic fun setContractionTimers(list: ArrayList<PrtContraction>) {
            PrefsHolder.instance?.prefs!!.edit().putString("prt_contraction_timer_key", Gson().toJson(list)).apply()
        }

        @JvmStatic fun getContractionTimers(): ArrayList<PrtContraction> {
            val sharedPrefJsonList = PrefsHolder.instance?.prefs!!.getString("prt_contraction_timer_key", "")
            // A missing or empty key gives an empty list without calling Gson. Otherwise,
            // contractionListType tells Gson to build PrtContraction elements, and the outer
            // ArrayList copy hands the caller a new list each time. Stored text that does not
            // parse as that type makes Gson throw.
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else Gson().fromJson(
                    sharedPrefJsonList,
                    contractionListType
                )
            )
        }

        @JvmStatic fun setKickCounter(list: ArrayList<PrtKick>) {
            PrefsHolder.instance?.prefs!!.edit().putString("prt_kick_counter_key", Gson().toJson(list)).apply()
        }

        @JvmStatic fun getKickCounter(): ArrayList<PrtKick> {
            val sharedPrefJsonList = PrefsHolder.instance?.prefs!!.getString("prt_kick_counter_key", "")
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else Gson().fromJson(
                    sharedPrefJsonList,
                    kickListType
                )
            )
        }

        @JvmStatic fun setAlbumList(list: ArrayList<PrtAlbum>) {
            PrefsHolder.instance?.prefs!!.edit().putString("prt_album_key", Gson().toJson(list)).apply()
        }

        @JvmStatic fun getAlbumList(): ArrayList<PrtAlbum> {
            val sharedPrefJsonList = PrefsHolder.instance?.prefs!!.getString("prt_album_key", "")
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else Gson().fromJson(
                    sharedPrefJsonList,
                    albumListType
                )
            )
        }

        @JvmStatic fun setFirstTrimester(list: ArrayList<PrtToDoList>) {
            PrefsHolder.instance?.prefs!!.edit().putString("prt_first_trimester_key", Gson().toJson(list)).apply()

        }

        @JvmStatic fun getFirstTrimester(): ArrayList<PrtToDoList> {
            val sharedPrefJsonList = PrefsHolder.instance?.prefs!!.getString("prt_first_trimester_key", "")
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else Gson().fromJson(
                    sharedPrefJsonList,
                    toDoListType
                )
            )
        }

        @JvmStatic fun setSecondTrimester(list: ArrayList<PrtToDoList>) {
            PrefsHolder.instance?.prefs!!.edit().putString("prt_second_trimester_key", Gson().toJson(list)).apply()

        }

        @JvmStatic fun getSecondTrimester(): ArrayList<PrtToDoList> {
            val sharedPrefJsonList = PrefsHolder.instance?.prefs!!.getString("prt_second_trimester_key", "")
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else Gson().fromJson(
                    sharedPrefJsonList,
                    toDoListType
                )
            )
        }

        @JvmStatic fun setThirdTrimester(list: ArrayList<PrtToDoList>) {
            PrefsHolder.instance?.prefs!!.edit().putString("prt_third_trimester_key", Gson().toJson(list)).apply()

        }

        @JvmStatic fun getThirdTrimester(): ArrayList<PrtToDoList> {
            val sharedPrefJsonList = PrefsHolder.instance?.prefs!!.getString("prt_third_trimester_key", "")
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else Gson().fromJson(
                    sharedPrefJsonList,
                    toDoListType
                )
            )
        }

        @JvmStatic fun setPregnancyShopping(list: ArrayList<PrtToDoList>) {
            PrefsHolder.instance?.prefs!!.edit().putString("prt_pregnancy_shopping_key", Gson().toJson(list)).apply()
        }

        @JvmStatic fun getPregnancyShopping(): ArrayList<PrtToDoList> {
            val sharedPrefJsonList = PrefsHolder.instance?.prefs!!.getString("prt_pregnancy_shopping_key", "")
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else Gson().fromJson(
                    sharedPrefJsonList,
                    toDoListType
                )
            )
        }

        @JvmStatic fun setNewBornShopping(list: ArrayList<PrtToDoList>) {
            PrefsHolder.instance?.prefs!!.edit().putString("prt_new_born_shopping_key", Gson().toJson(list)).apply()
        }

        @JvmStatic fun getNewBornShopping(): ArrayList<PrtToDoList> {
            val sharedPrefJsonList = PrefsHolder.instance?.prefs!!.getString("prt_new_born_shopping_key", "")
            return ArrayList(
                if (TextUtils.isEmpty(sharedPrefJsonList))
                    ArrayList() else Gson().fromJson(
                    sharedPrefJsonList,
                    toDoListType
                )
            )
        }

        /**
         * Gson writes the set as a JSON array in the order the set iterates.
         */
        @JvmStatic fun setWeightTracker(list: TreeSet<PrtWeight>) {
            val editor = PrefsHolder.instance?.prefs!!.edit()
            editor.putString("prt_weight_tracker_key", Gson().toJson(list))
            editor.apply()

        }

        @JvmStatic fun getWeightTracker(): TreeSet<PrtWeight> {
            val preferences = PrefsHolder.instance?.prefs!!
            val weightSet = TreeSet(WeightComparator())
            val sharedPrefJsonList = preferences.getString("prt_weight_tracker_key", "")
            // Only an empty or missing value returns a set built with WeightComparator. A stored
            // value is returned as Gson builds it for weightSetType, with no comparator passed in.
            if (TextUtils.isEmpty(sharedPrefJsonList)) {
                return weightSet
            }

            return Gson().fromJson(sharedPrefJsonList, weightSetType)
        }



        val isNotificationEnabled: Boolean
            @JvmName("notificationEnabled") get() = isNotificationEnabled()

        val lastPeriodStartMs: Long
            @JvmName("lastPeriodStartMsValue") get() = getLastPeriodStartMs()

        /**
         * Returns false until the key is written, for example through the outer
         * setNotificationEnabled.
         */
        @JvmStatic fun isNotificationEnabled(): Boolean {
            return PrefsHolder.instance?.prefs!!.getBoolean(
                "prt_notification_enable_key",
                false
            )
        }

        /**
         * Returns 0L until a start has been saved, for example through the outer lastPeriodStartMs
         * setter.
         */
        @JvmStatic fun getLastPeriodStartMs(): Long {
            return PrefsHolder.instance?.prefs!!.getLong(
                "prt_start_day_last_period_in_ms_key",
                0L
            )
        }

    }
    /**
     * Each anonymous TypeToken subclass keeps the full generic type that erasure would drop, so
     * Gson builds the named element classes rather than generic maps. Each is created once and
     * shared by the getters above.
     */
    @JvmField val toDoListType: Type = object : TypeToken<java.util.ArrayList<PrtToDoList>>() {}.type
    @JvmField val weightSetType: Type = object : TypeToken<TreeSet<PrtWeight>>() {}.type
    @JvmField val kickListType: Type = object : TypeToken<ArrayList<PrtKick>>() {}.type
    @JvmField val contractionListType: Type = object : TypeToken<ArrayList<PrtContraction>>() {}.type
    @JvmField val albumListType: Type = object : TypeToken<ArrayList<PrtAlbum>>() {}.type
    @JvmField val birthTypeListType: Type = object : TypeToken<ArrayList<PrtBirthType>>() {}.type


    // The call forms the module uses outside PrtPrefs, all over the same keys.
    private val prefs get() = PrefsHolder.instance?.prefs!!

    var lastPeriodStartMs: Long
        @JvmName("lastPeriodStartMsValue") get() = PrtPrefs.getLastPeriodStartMs()
        set(value) = prefs.edit().putLong("prt_start_day_last_period_in_ms_key", value).apply()

    @JvmStatic fun getLastPeriodStartMs(): Long = PrtPrefs.getLastPeriodStartMs()

    @JvmStatic fun isNotificationEnabled(): Boolean = PrtPrefs.isNotificationEnabled()

    /**
     * Writes the key that isNotificationEnabled reads.
     */
    @JvmStatic fun setNotificationEnabled(enable: Boolean) =
        prefs.edit().putBoolean("prt_notification_enable_key", enable).apply()

    /**
     * Each get parses the stored JSON again, so firstTrimester.add(item) changes only a temporary
     * list. To save a change, read the list into a variable, change it, then assign it back.
     */
    var firstTrimester: ArrayList<PrtToDoList>
        get() = PrtPrefs.getFirstTrimester()
        set(value) = PrtPrefs.setFirstTrimester(value)
    var secondTrimester: ArrayList<PrtToDoList>
        get() = PrtPrefs.getSecondTrimester()
        set(value) = PrtPrefs.setSecondTrimester(value)
    var thirdTrimester: ArrayList<PrtToDoList>
        get() = PrtPrefs.getThirdTrimester()
        set(value) = PrtPrefs.setThirdTrimester(value)
    var pregnancyShopping: ArrayList<PrtToDoList>
        get() = PrtPrefs.getPregnancyShopping()
        set(value) = PrtPrefs.setPregnancyShopping(value)
    var newBornShopping: ArrayList<PrtToDoList>
        get() = PrtPrefs.getNewBornShopping()
        set(value) = PrtPrefs.setNewBornShopping(value)
    /**
     * Static function forms of the same five lists for Java callers; each get/save pair reads and
     * writes one key.
     */
    @JvmStatic fun getFirstTrimesterList() = PrtPrefs.getFirstTrimester()
    @JvmStatic fun saveFirstTrimesterList(list: ArrayList<PrtToDoList>) = PrtPrefs.setFirstTrimester(list)
    @JvmStatic fun getSecondTrimesterList() = PrtPrefs.getSecondTrimester()
    @JvmStatic fun saveSecondTrimesterList(list: ArrayList<PrtToDoList>) = PrtPrefs.setSecondTrimester(list)
    @JvmStatic fun getThirdTrimesterList() = PrtPrefs.getThirdTrimester()
    @JvmStatic fun saveThirdTrimesterList(list: ArrayList<PrtToDoList>) = PrtPrefs.setThirdTrimester(list)
    @JvmStatic fun getPregnancyShoppingList() = PrtPrefs.getPregnancyShopping()
    @JvmStatic fun savePregnancyShoppingList(list: ArrayList<PrtToDoList>) = PrtPrefs.setPregnancyShopping(list)
    @JvmStatic fun getNewBornShoppingList() = PrtPrefs.getNewBornShopping()
    @JvmStatic fun saveNewBornShoppingList(list: ArrayList<PrtToDoList>) = PrtPrefs.setNewBornShopping(list)

    var kickCounters: ArrayList<PrtKick>
        get() = PrtPrefs.getKickCounter()
        set(value) = PrtPrefs.setKickCounter(value)

    /**
     * Both accessors are renamed contractionTimersValue because their default JVM names would
     * match getContractionTimers() and setContractionTimers(list) below. The getter and setter
     * still differ by parameter count.
     */
    var contractionTimers: ArrayList<PrtContraction>
        @JvmName("contractionTimersValue") get() = PrtPrefs.getContractionTimers()
        @JvmName("contractionTimersValue") set(value) = PrtPrefs.setContractionTimers(value)

    @JvmStatic fun getContractionTimers(): ArrayList<PrtContraction> = PrtPrefs.getContractionTimers()
    @JvmStatic fun setContractionTimers(list: ArrayList<PrtContraction>) = PrtPrefs.setContractionTimers(list)

    /**
     * Two pairs of names, getAlbums/setAlbums and getAlbumList/setAlbumList, both reach
     * prt_album_key through PrtPrefs.
     */
    @JvmStatic fun getAlbums(): ArrayList<PrtAlbum> = PrtPrefs.getAlbumList()
    @JvmStatic fun setAlbums(list: ArrayList<PrtAlbum>) = PrtPrefs.setAlbumList(list)
    @JvmStatic fun getAlbumList(): ArrayList<PrtAlbum> = PrtPrefs.getAlbumList()
    @JvmStatic fun setAlbumList(list: ArrayList<PrtAlbum>) = PrtPrefs.setAlbumList(list)

    var birthTypes: ArrayList<PrtBirthType>
        get() {
            // In this code, birth types are read and written only here. An empty value gives an
            // empty list; otherwise the getter returns Gson's list without the extra copy the
            // PrtPrefs getters make.
            val json = prefs.getString("prt_birth_type_key", "")
            return if (TextUtils.isEmpty(json)) ArrayList() else Gson().fromJson(json, birthTypeListType)
        }
        set(value) = prefs.edit().putString("prt_birth_type_key", Gson().toJson(value)).apply()

    /**
     * False until setDefaultAlbumAdded(true) is applied. The flag is a separate key from the album
     * list, so saving an empty album list leaves it as it was.
     */
    @JvmStatic fun isDefaultAlbumAdded(): Boolean = prefs.getBoolean("prt_add_default_album_key", false)
    @JvmStatic fun setDefaultAlbumAdded(enable: Boolean) =
        prefs.edit().putBoolean("prt_add_default_album_key", enable).apply()

}
