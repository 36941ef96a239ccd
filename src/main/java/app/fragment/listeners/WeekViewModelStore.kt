/*
 * Holds the selected week phase in a ViewModel, so fragments that get it through
 * activityViewModels share one value.
 */
package app.fragment.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.week.WeekSection.WeekPhase

class WeekViewModelStore : ViewModel() {

    /**
     * Starts without a value, so reading it returns null until something is posted.
     */
    val state = MutableLiveData<WeekPhase>()
}
