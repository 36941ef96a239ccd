package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * [ViewModel] LiveData holder for the per-meal calorie totals and a loading flag.
 */
class DietTotalsViewModel : ViewModel() {
    /**
     * No initial value, so each holder reads null until something sets it.
     */
    val breakfastCalories: MutableLiveData<Int> = MutableLiveData<Int>()
    val lunchCalories: MutableLiveData<Int> = MutableLiveData<Int>()
    val dinnerCalories: MutableLiveData<Int> = MutableLiveData<Int>()
    val snackCalories: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Also null, not false, until first set.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
}
