package callbacks

import app.weight.WeightListener
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtWeightTrackerFragment

/**
 * Reloads the weight list and chart of [fragment] after a dialog changed the saved weights.
 */
class WeightDialogCallback(val fragment: PrtWeightTrackerFragment) : WeightListener {
    override fun onWeightsChanged() {
        fragment.reloadWeights()
    }
}
