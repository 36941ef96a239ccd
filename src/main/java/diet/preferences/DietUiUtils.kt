/*
 * Helpers for the diet settings. activityMultiplier maps activity codes 1..6 to a factor and
 * anything else to 1.0. basalMetabolicRate multiplies the Mifflin-St Jeor result by that factor,
 * and forceHideKeyboard closes the soft keyboard for a view's window.
 */
package diet.preferences

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlin.math.roundToInt

internal object DietUiUtils {

    /**
     * PAL - Physical Activity Level
     */
    fun activityMultiplier(palType: Int): Double {
        return when (palType) {
            1 -> 1.2
            2 -> 1.375
            3 -> 1.465
            4 -> 1.55
            5 -> 1.725
            6 -> 1.9
            else -> 1.0
        }
    }

    /**
     * Using Mifflin St Jeor Equation
     */
    fun basalMetabolicRate(age: Int, height: Int, weight: Int, activity: Int, isMale: Boolean): Int {
        // Expects cm and kg. For example, age 30, 170 cm and 70 kg give 1062.5+700-150 = 1612.5;
        // male adds 5 for 1617.5, and times 1.55 for code 4 rounds to 2507.
        val baseBmr = height * 6.25f + weight * 10f - age * 5f
        return if (isMale) {
            (activityMultiplier(activity) * (baseBmr + 5f)).roundToInt()
        } else {
            (activityMultiplier(activity) * (baseBmr - 161f)).roundToInt()
        }
    }

    fun forceHideKeyboard(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
