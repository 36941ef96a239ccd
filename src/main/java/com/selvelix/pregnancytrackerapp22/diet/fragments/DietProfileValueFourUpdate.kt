/*
 * Writes the stored number into the snack calories value of the fragment's totals view model, and
 * skips the write when either is null.
 */
package com.selvelix.pregnancytrackerapp22.diet.fragments

class DietProfileValueFourUpdate(private val fragment: DietProfileFragment, private val index: Int) {
    fun update() {
        val viewModel = fragment.totalsViewModel
        if (viewModel != null) {
            val snackCalorie = viewModel.snackCalories
            if (snackCalorie != null) {
                snackCalorie.value = index
            }
        }
    }
}
