/*
 * Checks the diet rules beneath the screens: the daily calorie formula in DietUiUtils, the history
 * DAO's sums and deletion, the search view model's cache and the translation of a non-English
 * query. The nutrition and translation base URLs both point at one local DietServicesServer for
 * the whole class, and database calls run off the main thread through offMain.
 */
package diet

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.SearchView
import app.callbacks.DietSearchViewModel
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietSearchFragment
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory
import diet.preferences.DietUiUtils
import dietstub.DietServicesServer
import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DietRulesTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    companion object {
        // One server for the class: the app keeps its Retrofit instance, and with it the address.
        private val server = DietServicesServer()

        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheServer() {
            System.setProperty("diet.nutrition.base_url", server.baseUrl())
            System.setProperty("diet.translation.base_url", server.baseUrl())
        }
    }

    @After
    fun tearDown() {
        // Locale.setDefault changes the JVM-wide default, so the German locale set by the
        // translation test is reset to US after every test.
        Locale.setDefault(Locale.US)
    }

    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Unlike the one in DietJobsTest, this waitFor does not assert; each caller checks its result
     * afterwards.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun goalFollowsMifflinStJeorTimesActivity() {
        // Age 30, 170, 60, male: 10·60 + 6.25·170 − 5·30 + 5 = 1517.5, and position 1 multiplies
        // by 1.2 to give 1821; female uses −161 in place of +5, so 1351.5 × 1.2 = 1621.8, rounded
        // to 1622.
        assertEquals(1821, DietUiUtils.basalMetabolicRate(30, 170, 60, 1, true))
        assertEquals(1622, DietUiUtils.basalMetabolicRate(30, 170, 60, 1, false))
        // Position 0 of the activity list is the bare basal rate.
        assertEquals(1518, DietUiUtils.basalMetabolicRate(30, 170, 60, 0, true))
        // Position 6: 1517.5 × 1.9 = 2883.25, rounded to 2883.
        assertEquals(2883, DietUiUtils.basalMetabolicRate(30, 170, 60, 6, true))
    }

    @Test
    fun historySumsPerDayAndPerMealAndRemove() {
        val dao = DietDatabase.getDatabase(app).historyDao()
        offMain {
            dao.insertHistory(DietHistory(0, "01/02/2024", 1, "apple", 94.6))
            dao.insertHistory(DietHistory(0, "01/02/2024", 1, "egg", 71.5))
            dao.insertHistory(DietHistory(0, "01/02/2024", 3, "rice", 205.4))
            dao.insertHistory(DietHistory(0, "02/02/2024", 2, "bread", 79.5))
            dao.insertHistory(DietHistory(0, "03/02/2024", 4, "banana", 105.0))
        }
        // Summaries cover only days before the given date, so 03/02 is left out; 01/02 sums 94.6 +
        // 71.5 + 205.4 = 371.5.
        val summaries = offMain { dao.getHistorySummaries("03/02/2024") }
        assertEquals(listOf("01/02/2024" to 371.5, "02/02/2024" to 79.5), summaries.map { it.dateString to it.calories })
        // The breakfast query returns a single row holding the meal's sum, 94.6 + 71.5 = 166.1,
        // compared within 1e-9 as a double.
        assertEquals(166.1, offMain { dao.getHistoryByMealType(1, "01/02/2024") }.single().calories, 1e-9)
        val egg = offMain { dao.getHistoryByDate("01/02/2024") }.first { it.name == "egg" }
        // Deleting the fetched entity removes just that row; the others keep their insertion
        // order.
        offMain { dao.deleteHistory(egg) }
        assertEquals(listOf("apple", "rice"), offMain { dao.getHistoryByDate("01/02/2024") }.map { it.name })
    }

    @Test
    fun searchAsksTheServiceOnceThenAnswersFromTheCache() {
        val viewModel = DietSearchViewModel(app)
        // A plain scope with its own Job, outside any lifecycle, for the view model's coroutines.
        val scope = CoroutineScope(Job())
        scope.launch { viewModel.getCachedMealQuery("2 apples", scope) }
        // The first query goes to the service, which answers 2 apples as 189.3.
        waitFor { viewModel.meals.value != null }
        assertEquals(listOf("apple" to 189.3), viewModel.meals.value!!.map { it.name to it.calories })
        // Clearing meals lets the next wait see only the second answer.
        viewModel.meals.value = null
        scope.launch { viewModel.getCachedMealQuery("apple", scope) }
        waitFor { viewModel.meals.value != null }
        // The service would answer one apple (182 g); the cache holds the two asked before.
        assertEquals(listOf(364), viewModel.meals.value!!.map { it.servingSizeG })
    }

    @Test
    fun anotherLanguageIsTranslatedBeforeTheSearch() {
        Locale.setDefault(Locale.GERMANY)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        // The fragment is hosted in a bare FragmentActivity, outside the nav graph, with its meal
        // type given only by the argument.
        val fragment = DietSearchFragment().apply { arguments = bundleOf("meal_type_key" to 2) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // With German as the default locale, "1 Banane" is translated through the server before
        // the nutrition search, which answers banana at 105.0.
        fragment.binding!!.searchview.setQuery("1 Banane", true)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.calorie_recyclerview)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("banana" to 105.0), fragment.adapter!!.calories.map { it.name to it.calories })
    }
}
