/*
 * Loads the pregnancy week list from a JSON file in the app's assets and posts the parsed list to
 * liveData for observers. It uses the file for the device language when one is listed.
 */
package app.fragment.listeners

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtWeek
import java.util.Locale

/**
 * Reads the week texts shipped in assets/weeks (the device language, else English).
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    val liveData = MutableLiveData<List<PrtWeek>>()

    fun loadWeek() {
        val context = getApplication<Application>()
        val language = Locale.getDefault().language
        // If assets.list returns null, orEmpty turns it into an empty array, which leads to the
        // English file.
        val files = context.assets.list("weeks").orEmpty()
        // For example, language "de" uses prt_weeks_de.json when that file is listed, and
        // prt_weeks_en.json otherwise.
        val name = if ("prt_weeks_$language.json" in files) "prt_weeks_$language.json" else "prt_weeks_en.json"
        val json = context.assets.open("weeks/$name").bufferedReader().use { it.readText() }
        // postValue lets loadWeek run off the main thread; the file itself is read synchronously
        // in the calling thread.
        liveData.postValue(Gson().fromJson(json, object : TypeToken<List<PrtWeek>>() {}.type))
    }
}
