/*
 * Writes the stored number into the breakfast calories value of the fragment's totals view model,
 * and does nothing when either is null.
 */
package com.selvelix.pregnancytrackerapp22.diet.fragments

class DietProfileValueOneUpdate(private val fragment: DietProfileFragment, private val index: Int) {
    fun update() {
        val viewModel = fragment.totalsViewModel
        if (viewModel != null) {
            val breakfastCalorie = viewModel.breakfastCalories
            if (breakfastCalorie != null) {
                breakfastCalorie.value = index
            }
        }
    }
}
