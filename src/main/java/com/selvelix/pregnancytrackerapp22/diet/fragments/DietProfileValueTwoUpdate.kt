/*
 * Writes the stored number into the lunch calories value of the fragment's totals view model, and
 * skips the write when either is null.
 */
package com.selvelix.pregnancytrackerapp22.diet.fragments

class DietProfileValueTwoUpdate(private val fragment: DietProfileFragment, private val index: Int) {
    fun update() {
        val viewModel = fragment.totalsViewModel
        if (viewModel != null) {
            val luncCalories = viewModel.lunchCalories
            if (luncCalories != null) {
                luncCalories.value = index
            }
        }
    }
}
