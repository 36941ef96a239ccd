/*
 * Holds one fixed text value in a private MutableLiveData and exposes it to observers only as
 * read-only LiveData.
 */
package com.selvelix.pregnancytrackerapp22.fragments.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

        private val _text = MutableLiveData<String>().apply {
            value = "This is home Fragment"
        }
        val text: LiveData<String> = _text
    }
