/*
 * Holds a fixed placeholder string in LiveData and exposes it read-only through text.
 */
package com.selvelix.pregnancytrackerapp22.baby_sounds.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text
}
