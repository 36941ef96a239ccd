/*
 * Runs the diet feature end to end in Robolectric through DietActivity, with the nutrition base
 * URL pointed at a local DietServicesServer by a system property set once for the class. Before
 * each test it removes today's history rows from the database, clears the DataStore preferences
 * and resets DietHistoryHolder.counter, so every test starts with an empty day and an unsaved
 * profile. Database calls go through offMain, screen changes are awaited with waitFor, and taps go
 * through tap so the click helpers accept them. Each test opens on the profile and moves on by
 * tapping, by the bottom navigation or by the back dispatcher.
 */
package diet

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import adapters.DietHistoryAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.diet.activities.DietActivity
import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietGoalsFragment
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietMealsFragment
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietSearchFragment
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory
import dietstub.DietServicesServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import preferences.DietPreferences
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/** The diet jobs through DietActivity, as the home tile's nav graph starts it. */
@RunWith(RobolectricTestRunner::class)
class DietJobsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Today's date in the dd/MM/yyyy form the history rows use as their day key, computed once per
     * test instance.
     */
    private val today = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
    private val dao get() = DietDatabase.getDatabase(app).historyDao()

    companion object {
        // Created once with the companion object, so every test in the class shares its address.
        private val server = DietServicesServer()

        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheServer() {
            // Set in @BeforeClass, before any activity in the class is built, so the app reads
            // this address when it builds its client.
            System.setProperty("diet.nutrition.base_url", server.baseUrl())
        }
    }

    @Before
    fun clearToday() {
        // Room throws on main-thread queries by default, so the cleanup runs through offMain; only
        // today's rows go, so past-day rows from other tests can remain.
        offMain { dao.getHistoryByDate(today).forEach { dao.deleteHistory(it) } }
        // Clearing the DataStore makes the profile load as zeros and female, which openProfile
        // waits for.
        runBlocking { DietPreferences.dataStore(app).edit { it.clear() } }
        DietHistoryHolder.counter = 0
    }

    /**
     * Runs block on a new single-thread executor and blocks until it returns; a failure in block
     * comes back wrapped in an ExecutionException.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Polls the condition every 20 ms for up to 10 s, running queued main-looper tasks between
     * checks, then idles once more and fails the test if it still does not hold.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        assertTrue(condition())
    }

    /** A tap as the scale-click helpers take it (touch down, then up, past their 500 ms window). */
    private fun View.tap() {
        // Moving the clock one second first means a tap right after another one still counts.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            // Both events carry the same down and event time: a zero-length press at (1, 1).
            dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
    }

    /**
     * The current destination is the primary navigation fragment of the nav host's child manager;
     * the result is nullable, so callers cast or use as?.
     */
    private fun DietActivity.screen(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_diet) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Opens the diet screens on the profile, once its saved values (none: zeros, female) are shown. */
    private fun openProfile(): Pair<DietActivity, DietProfileFragment> {
        val activity = Robolectric.buildActivity(DietActivity::class.java).setup().get()
        // The cast holds because the nav graph starts on the profile.
        val profile = activity.screen() as DietProfileFragment
        val b = profile.binding!!
        // The saved values load asynchronously; waiting for them keeps them from overwriting what
        // fill() types afterwards.
        waitFor { b.femaleRadioButton.isChecked && listOf(b.ageEdittext, b.heightEdittext, b.weightEdittext).all { it.text.toString() == "0" } }
        return activity to profile
    }

    /**
     * Fills the three fields as text and always checks male; height and weight default to 170 and
     * 60.
     */
    private fun DietProfileFragment.fill(age: String, height: String = "170", weight: String = "60") {
        binding!!.ageEdittext.setText(age)
        binding!!.heightEdittext.setText(height)
        binding!!.weightEdittext.setText(weight)
        binding!!.maleRadioButton.isChecked = true
    }

    @Test
    fun profileSavesTheCalorieGoalAndOpensTheGoals() {
        val (activity, profile) = openProfile()
        profile.fill("30")
        profile.binding!!.calculateButton.tap()
        waitFor { activity.screen() is DietGoalsFragment }
        val saved = runBlocking { DietPreferences.dataStore(app).data.first() }
        // Age 30, 170, 60, male: 10·60 + 6.25·170 − 5·30 + 5 = 1517.5, saved as 1518 along with
        // height and weight, the value DietRulesTest gives for activity position 0.
        assertEquals(listOf(1518, 170, 60), listOf(saved[DietPreferences.CALORIES_KEY], saved[DietPreferences.HEIGHT_KEY], saved[DietPreferences.WEIGHT_KEY]))
        val goal = (activity.screen() as DietGoalsFragment).binding!!.dailyGoalCalorieTextview
        // The goals screen shows the saved calories with a kcal suffix once they are read back.
        waitFor { goal.text.toString() == "1518 kcal" }
    }

    @Test
    fun anInvalidAgeShowsItsMessageAndStays() {
        val (activity, profile) = openProfile()
        // Age 14 is below the lower bound of 15: the toast appears and no navigation happens.
        profile.fill("14")
        profile.binding!!.calculateButton.tap()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.diet_age_greater_15), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.screen() is DietProfileFragment)
    }

    @Test
    fun searchedAppleIsAddedToBreakfastWithTheMealTotal() {
        val (activity, _) = openProfile()
        // Selecting the meals item navigates like a user tap; tapping the breakfast label then
        // opens the search for that meal.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.nav_diet_meals
        waitFor { activity.screen() is DietMealsFragment }
        (activity.screen() as DietMealsFragment).binding!!.breakfastTextview.tap()
        waitFor { activity.screen() is DietSearchFragment }
        val search = activity.screen() as DietSearchFragment
        // Submitting the query sends it to the local server; the list fills once the answer is
        // back.
        search.binding!!.searchview.setQuery("apple", true)
        val list = search.requireView().findViewById<RecyclerView>(R.id.calorie_recyclerview)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // single() requires the answer to hold exactly one food.
        val apple = search.adapter!!.calories.single()
        // Laid out so row 0 has a view holder; clicking its root layout picks the food.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.root_layout).performClick()
        // The insert runs off the main thread while the screen goes back; wait for it first.
        val deadline = System.currentTimeMillis() + 10_000
        while (offMain { dao.getHistoryByDate(today) }.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The meals screen shows its total line once the new row is read back.
        waitFor { (activity.screen() as? DietMealsFragment)?.binding?.resultTextview?.text?.toString()?.startsWith("Total") == true }
        val meals = (activity.screen() as DietMealsFragment).binding!!
        // Both the day total and the breakfast line carry the one food's calories.
        assertEquals(app.getString(R.string.diet_result_calorie, apple.calories), meals.resultTextview.text.toString())
        assertEquals(app.getString(R.string.diet_title_calorie, " - ", apple.calories), meals.breakfastCalorieTextview.text.toString())
        // Meal type 1 is the breakfast the search was opened from.
        assertEquals(listOf(1 to "apple"), offMain { dao.getHistoryByDate(today) }.map { it.mealType to it.name })
    }

    @Test
    fun tappingAnEntryRemovesIt() {
        offMain {
            // Two lunch rows (meal type 2) for today: 79.5 + 71.5 = 151.0, the total waited for
            // below.
            dao.insertHistory(DietHistory(0, today, 2, "bread", 79.5))
            dao.insertHistory(DietHistory(0, today, 2, "egg", 71.5))
        }
        val (activity, _) = openProfile()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.nav_diet_meals
        waitFor { (activity.screen() as? DietMealsFragment)?.binding?.resultTextview?.text?.toString() == "Total: 151.0 kcal" }
        val lunch = (activity.screen() as DietMealsFragment).binding!!.lunchMealLayout
        // lunch_meal_layout > row > cell; the cell of the first entry
        ((lunch.getChildAt(0) as LinearLayout).getChildAt(0)).performClick()
        val meals = (activity.screen() as DietMealsFragment).binding!!
        // Removing bread leaves egg's 71.5 as the day total.
        waitFor { meals.resultTextview.text.toString() == "Total: 71.5 kcal" }
        assertEquals(listOf("egg"), offMain { dao.getHistoryByDate(today) }.map { it.name })
        // The meal's last entry goes: its total line goes with the day's total.
        ((lunch.getChildAt(0) as LinearLayout).getChildAt(0)).performClick()
        // With no rows left the day total reads "-" and the lunch total line is empty.
        waitFor { meals.resultTextview.text.toString() == "-" }
        assertEquals("", meals.lunchCalorieTextview.text.toString())
    }

    @Test
    fun aPastDayOpensItsSummaryByMealAgainstTheGoal() {
        offMain {
            // Three rows on a past day: breakfast 94.6 + 71.5 = 166.1, dinner (type 3) 205.4, day
            // total 371.5.
            dao.insertHistory(DietHistory(0, "05/03/2024", 1, "apple", 94.6))
            dao.insertHistory(DietHistory(0, "05/03/2024", 1, "egg", 71.5))
            dao.insertHistory(DietHistory(0, "05/03/2024", 3, "rice", 205.4))
        }
        // A goal of 2000 is stored straight into the DataStore, with no profile calculation.
        runBlocking { DietPreferences.dataStore(app).edit { it[DietPreferences.CALORIES_KEY] = 2000 } }
        val (activity, _) = openProfile()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.nav_diet_history
        // A lambda, so each use looks the list up again after navigation or rebinding.
        val list = { activity.findViewById<RecyclerView>(R.id.history_summary_recyclerview) }
        // Other tests' past-day rows may be listed too, so the seeded day's row index is looked up
        // rather than assumed.
        waitFor { (list()?.adapter as? DietHistoryAdapter)?.summaries?.any { it.dateString == "05/03/2024" } == true }
        val row = (list().adapter as DietHistoryAdapter).summaries.indexOfFirst { it.dateString == "05/03/2024" }
        list().scrollToPosition(row)
        list().measure(0, 0)
        // Scrolled to and laid out 5000 px tall so the row has a view holder to click.
        list().layout(0, 0, 1000, 5000)
        list().findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.root_layout).performClick()
        waitFor { (activity.screen() as? DietGoalsFragment)?.binding?.dinnerTextview?.text?.isNotEmpty() == true }
        val b = (activity.screen() as DietGoalsFragment).binding!!
        waitFor { b.rowProgressbar.progress > 0 }
        // Per meal, then the day total, where 371.5 is shown as 371, then the goal.
        assertEquals(
            listOf("166.1 kcal", "0.0 kcal", "205.4 kcal", "0.0 kcal", "371 kcal", "2000 kcal"),
            listOf(b.breakfastTextview, b.lunchTextview, b.dinnerTextview, b.snacksTextview,
                b.dailyResultCalorieTextview, b.dailyGoalCalorieTextview).map { it.text.toString() }
        )
        // The bar is the share of the goal in whole percent: 371.5 / 2000 × 100 = 18.575, shown as
        // 18.
        assertEquals(18, b.rowProgressbar.progress)
    }

    @Test
    fun eachRejectedFieldShowsItsMessageInOrder() {
        val (_, profile) = openProfile()
        val b = profile.binding!!
        // Each call clears the toasts, fills the fields (male, cleared again when gender is
        // false), taps calculate and returns the newest toast, or null if none was shown.
        fun message(age: String, height: String = "170", weight: String = "60", gender: Boolean = true): String? {
            ShadowToast.reset()
            profile.fill(age, height, weight)
            if (!gender) b.genderRadioGroup.clearCheck()
            b.calculateButton.tap()
            ShadowLooper.idleMainLooper()
            return ShadowToast.getTextOfLatestToast()
        }
        // An empty age, an age above 80 and an age with a fraction each get their own message.
        assertEquals(app.getString(R.string.diet_age_must_be_filled), message(""))
        assertEquals(app.getString(R.string.diet_age_lower_80), message("81"))
        assertEquals(app.getString(R.string.mym_number_is_not_valid), message("20.5"))
        // A height of 0 reads as not filled, and an exponent form such as 1.7e2 is not accepted as
        // a number.
        assertEquals(app.getString(R.string.diet_height_must_be_filled), message("30", height = "0"))
        assertEquals(app.getString(R.string.mym_number_is_not_valid), message("30", height = "1.7e2"))
        assertEquals(app.getString(R.string.diet_weight_must_be_filled), message("30", weight = ""))
        // A negative weight gets the same message as an empty one.
        assertEquals(app.getString(R.string.diet_weight_must_be_filled), message("30", weight = "-3"))
        // Age is checked before height, and gender last.
        assertEquals(app.getString(R.string.diet_age_greater_15), message("14", height = "0", gender = false))
        assertEquals(app.getString(R.string.diet_age_gender_must_be_selected), message("30", gender = false))
    }

    @Test
    fun bothAgeBoundsPassAndTheSecondCalculationStillSaves() {
        // One lunch row of 759 today, so the goals screen's day total is known for each run.
        offMain { dao.insertHistory(DietHistory(0, today, 2, "bread", 759.0)) }
        val (activity, profile) = openProfile()
        // Ages 15 and 80 are the two bounds, and both are accepted.
        for (age in listOf("15", "80")) {
            waitFor { activity.screen() is DietProfileFragment }
            profile.fill(age)
            profile.binding!!.calculateButton.tap()
            waitFor { activity.screen() is DietGoalsFragment }
            // Each run saves its own age, so the second calculation is not skipped.
            assertEquals(age.toInt(), runBlocking { DietPreferences.dataStore(app).data.first()[DietPreferences.AGE_KEY] })
            // Today's bar is the share of the goal eaten, whether the goal or the meals load first.
            val goal = runBlocking { DietPreferences.dataStore(app).data.first()[DietPreferences.CALORIES_KEY]!! }
            val b = (activity.screen() as DietGoalsFragment).binding!!
            waitFor { b.dailyGoalCalorieTextview.text.toString() == "$goal kcal" && b.dailyResultCalorieTextview.text.toString() == "759 kcal" }
            // With 759 eaten the bar is 75900 / goal, truncated to a whole percent.
            assertEquals((75900.0 / goal).toInt(), b.rowProgressbar.progress)
            // Going back returns to the profile for the next age.
            activity.onBackPressedDispatcher.onBackPressed()
        }
        // The second run went through the ad gate ("calorie"), whose dismissal calculates.
        assertEquals(2, DietHistoryHolder.counter)
    }
}
