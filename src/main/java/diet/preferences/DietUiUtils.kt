package diet.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.flow.FlowCollector
import m0.b2_2
import m0.x1_2
import m0.y1_2
import vq.a_2
import kotlin.math.roundToInt

internal object DietUiUtils {

    // Emits the value, then aborts the flow with the given owner marker
    suspend fun <T> FlowCollector<T>.emitAndRethrow(value: T, owner: Any) {
        emit(value)
        // This function never returns normally, so code after a call to it in the collector does
        // not run.
        throw a_2(owner)
    }

    /**
     * PAL - Physical Activity Level
     */
    fun activityMultiplier(palType: Int): Double {
        // Any PAL type outside 1 to 6, including 0 or negative, falls back to 1.0 and leaves the
        // rate unscaled.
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
        // Example: height 170, weight 60, age 30 gives 1062.5 + 600 - 150 = 1512.5.
        val baseBmr = height * 6.25f + weight * 10f - age * 5f
        // Male adds 5 and female subtracts 161; a male with PAL 1 gets 1.2 * 1517.5 = 1821.
        return if (isMale) {
            (activityMultiplier(activity) * (baseBmr + 5f)).roundToInt()
        } else {
            (activityMultiplier(activity) * (baseBmr - 161f)).roundToInt()
        }
    }

    @Composable
    fun rememberBoundsState(): b2_2 = rememberSaveable(saver = b2_2.i, init = x1_2(0))

    fun withEnabledModifier(holder: b2_2, enabled: Boolean = false): Modifier =
        Modifier.composed(factory = y1_2(holder, enabled))

    /**
     * Type 5 breaks numeric order; any type outside 1 to 5 yields "Invalid".
     */
    fun textOverflowName(type: Int): String = when (type) {
        1 -> "Clip"
        2 -> "Ellipsis"
        5 -> "MiddleEllipsis"
        3 -> "Visible"
        4 -> "StartEllipsis"
        else -> "Invalid"
    }
}
