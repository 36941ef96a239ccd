package lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.d0_2

class DietViewModel : ViewModel() {

    val liveData = d0_2<DietHistoryItem>()

    /**
     * Same object as liveData under a second name, not a copy.
     */
    val values: d0_2<DietHistoryItem> = liveData

}
