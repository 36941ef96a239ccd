/*
 * Holds a source string and the selected tab, translates the string from English into the device's
 * default locale through Translator, and publishes the result through translateText for observers.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import f9.TranslationCallback
import h9.TranslationTabs
import h9.Translator
import java.util.Locale

class PrtWeekViewModel : ViewModel() {
    val translateText = MutableLiveData<String>()

    var sourceText: String? = null

    var selectedTab: TranslationTabs.Tab? = null

    /**
     * Does nothing while sourceText is null, so callers set sourceText first; each call starts a
     * new translation whose result replaces the current translateText value.
     */
    fun changeTranslate() {
        sourceText?.let { text ->
            Translator.translate(text, Locale.ENGLISH, Locale.getDefault(), object :
                TranslationCallback {
                override fun onTranslated(translatedText: String) {
                    // Ignore results that arrive after the source text was cleared
                    if (sourceText != null) {
                        translateText.value = translatedText
                    }
                }

                override fun onError(exception: Exception) {
                    /* no-op */
                }
            })
        }
    }
}
