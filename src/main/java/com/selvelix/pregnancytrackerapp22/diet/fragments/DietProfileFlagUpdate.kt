/*
 * Writes the stored flag into the loading value of the fragment's totals view model, and does
 * nothing when that view model or value is null.
 */
package com.selvelix.pregnancytrackerapp22.diet.fragments

class DietProfileFlagUpdate(private val fragment: DietProfileFragment, private val flag: Boolean) {
    fun update() {
        val viewModel = fragment.totalsViewModel
        if (viewModel != null) {
            val loading = viewModel.loading
            if (loading != null) {
                loading.value = flag
            }
        }
    }
}
