package heartrate

import androidx.navigation.fragment.NavHostFragment
import com.selvelix.pregnancytrackerapp22.heart_rate.fragments.HRProcessFragment
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that navigates back from this fragment. */
internal fun HRProcessFragment.gotoBack(): suspend CoroutineScope.() -> Unit = {
    NavHostFragment.findNavController(this@gotoBack).popBackStack()
}
