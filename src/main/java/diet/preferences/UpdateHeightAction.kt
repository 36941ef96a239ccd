package diet.preferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Overwrites any stored height; the value is not range-checked here.
 */
internal class UpdateHeightAction(private val height: Int) :
    WriteAction {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[DietPreferenceKeys.HEIGHT] = height
    }
}
