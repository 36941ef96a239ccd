/*
 * Writes the stored number into the dinner calories value of the fragment's totals view model, and
 * does nothing when either is null.
 */
package com.selvelix.pregnancytrackerapp22.diet.fragments

class DietProfileValueThreeUpdate(private val fragment: DietProfileFragment, private val index: Int) {
    fun update() {
        val viewModel = fragment.totalsViewModel
        if (viewModel != null) {
            val dinnerCalories = viewModel.dinnerCalories
            if (dinnerCalories != null) {
                dinnerCalories.value = index
            }
        }
    }
}
