/*
 * Loads the week list from the app's assets into the view model's weeks value. load picks
 * weeks/prt_weeks_<language>.json for the device language when that file exists and
 * weeks/prt_weeks_en.json otherwise. It then parses the file with Gson into a List of PrtWeek.
 */
package app.fragment.listeners

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtWeek
import java.util.Locale

class WeekLoader(
    val viewModel: PrtWeekViewModel
) {
    suspend fun load() {
        // The callback object must be a Context, or this cast throws ClassCastException.
        val context = viewModel.translationCallback.callback as Context
        val language = Locale.getDefault().language
        // orEmpty turns a null listing into an empty array, which leads to the English file.
        val files = context.assets.list("weeks").orEmpty()
        // With language "de", prt_weeks_de.json is used if present in weeks, otherwise
        // prt_weeks_en.json.
        val name = if ("prt_weeks_$language.json" in files) {
            "prt_weeks_$language.json"
        } else {
            "prt_weeks_en.json"
        }
        val stream = context.assets.open(
            "weeks/$name"
        )
        // use closes the reader, and with it the asset stream, after reading.
        val json = stream
            .bufferedReader()
            .use { it.readText() }
        val list = Gson().fromJson<List<PrtWeek>>(
            /* json = */ json,
            /* typeOfT = */ object : TypeToken<List<PrtWeek>>() {}.type
        )
        viewModel.weeks.value = list
    }
}
