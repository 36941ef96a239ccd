/*
 * Can be passed to a DataStore edit as its transform; it stores the given height under
 * DietPreferences.HEIGHT_KEY, replacing any earlier value.
 */
package diet.preferences

import androidx.datastore.preferences.core.MutablePreferences
import preferences.DietPreferences

internal class UpdateHeightAction(private val height: Int) :
    suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[DietPreferences.HEIGHT_KEY] = height
    }
}
