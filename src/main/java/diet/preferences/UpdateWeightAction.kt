package diet.preferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Overwrites any stored weight; the value is not range-checked here.
 */
internal class UpdateWeightAction(private val weight: Int) :
    WriteAction {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[DietPreferenceKeys.WEIGHT] = weight
    }
}
