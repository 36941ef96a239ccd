/*
 * Gives access to one diet preferences DataStore and the typed keys its entries are stored under.
 */
package preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate makes one store per process for this file name; dataStore() goes through
 * applicationContext so callers with any Context reach it.
 */
private val Context.dietDataStore: DataStore<Preferences> by preferencesDataStore(name = "diet_preferences")

/**
 * The diet profile and its calorie goal. GENDER_KEY holds true for male.
 */
object DietPreferences {
    val AGE_KEY = intPreferencesKey("age")
    val HEIGHT_KEY = intPreferencesKey("height")
    val WEIGHT_KEY = intPreferencesKey("weight")
    val ACTIVITY_KEY = intPreferencesKey("activity")
    val GENDER_KEY = booleanPreferencesKey("gender")
    val CALORIES_KEY = intPreferencesKey("calories")

    fun dataStore(context: Context): DataStore<Preferences> = context.applicationContext.dietDataStore
}
