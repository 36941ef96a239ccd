/*
 * Holds the diet profile inputs (age, height, weight, activity level and a male-gender flag) as
 * observable values that start unset until a screen assigns them.
 */
package com.selvelix.pregnancytrackerapp22.diet.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DietProfileViewModel : ViewModel() {
    val age: MutableLiveData<Int> = MutableLiveData()
    val height: MutableLiveData<Int> = MutableLiveData()
    val weight: MutableLiveData<Int> = MutableLiveData()
    val activity: MutableLiveData<Int> = MutableLiveData()
    val genderMale: MutableLiveData<Boolean> = MutableLiveData()
}
