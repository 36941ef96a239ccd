/*
 * Can be passed to a DataStore edit as its transform; it stores the given weight under
 * DietPreferences.WEIGHT_KEY, replacing any earlier value.
 */
package diet.preferences

import androidx.datastore.preferences.core.MutablePreferences
import preferences.DietPreferences

internal class UpdateWeightAction(private val weight: Int) :
    suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[DietPreferences.WEIGHT_KEY] = weight
    }
}
