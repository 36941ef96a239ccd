package lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class DietViewModel : ViewModel() {

    val liveData = MutableLiveData<DietHistoryItem>()

    /**
     * Same object as liveData under a second name, not a copy.
     */
    val values: MutableLiveData<DietHistoryItem> = liveData

    /** Selects item, or clears the selection when item is already the selected one. */
    fun toggleSelectedOption(index: Int, item: DietHistoryItem) {
        liveData.value = if (liveData.value === item) null else item
    }

}
