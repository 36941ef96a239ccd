/*
 * Finds calorie data for food names. It looks first in the local diet database and otherwise asks
 * a remote nutrition service, storing any fetched items before publishing them through meals;
 * request failures go to error. queryMeal works through a list of queries by index and moves to
 * the next one whenever a query yields nothing. getCachedMealQuery checks the cache for one name
 * before making a single remote lookup. Both remote paths reuse one Retrofit instance kept in a
 * file-level variable and built the first time either path needs it.
 */
package app.callbacks

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase
import com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie
import com.selvelix.pregnancytrackerapp22.diet.models.DietCalories
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network2.ApiKeyInterceptor
import com.selvelix.pregnancytrackerapp22.diet.tasks.DietRestInterface
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Shared Retrofit instance for the nutrition service, built on first use.
 */
private var sharedRetrofit: Retrofit? = null

/**
 * The nutrition service's address; the system property diet.nutrition.base_url points it elsewhere.
 */
fun nutritionBaseUrl(): String = System.getProperty("diet.nutrition.base_url") ?: "https://api.calorieninjas.com/"

class DietSearchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Gets one list per finished lookup. An empty list means no items were found.
     */
    val meals = MutableLiveData<List<DietCalorie>>()
    /**
     * In queryMeal, only the last query's failure reaches this, because earlier failures just move
     * on to the next query.
     */
    val error = MutableLiveData<Throwable>()

    // Moves on to the next query; once none are left, reports the error or an empty result.
    private fun queryNext(lists: MutableList<String>, i: Int, throwable: Throwable?) {
        // With three queries and i = 2, next is 3, which is not below the size, so the final
        // result is posted.
        val next = i + 1
        if (next < lists.size) {
            queryMeal(next, lists)
        } else {
            when (throwable) {
                // A null throwable means the last query answered without items, so observers get
                // an empty list rather than an error.
                null -> meals.postValue(mutableListOf())
                else -> error.postValue(throwable)
            }
        }
    }

    /**
     * i must be a valid index into lists, or lists[i] throws. Callers start the chain at 0.
     */
    fun queryMeal(i: Int, lists: MutableList<String>) {
        val query = lists[i]
        // This scope is captured by the callback below and reused to launch the database insert.
        val scope = CoroutineScope(Job())
        scope.launch(Dispatchers.IO) {
            val database = DietDatabase.getDatabase(getApplication())
            // Shared Retrofit instance, built on first use
            var retrofit = sharedRetrofit
            // The instance is built here only when no earlier lookup has stored one.
            if (retrofit == null) {
                val client = OkHttpClient.Builder()
                    .addInterceptor(ApiKeyInterceptor())
                    .build()
                retrofit = Retrofit.Builder()
                    .baseUrl(nutritionBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                sharedRetrofit = retrofit
            }
            val api = retrofit.create(DietRestInterface::class.java)
            val call = api?.getCalorie(query)
            // enqueue returns at once, so the response callbacks run after this coroutine has
            // already finished.
            call?.enqueue(object : Callback<DietCalories?> {
                override fun onResponse(call: Call<DietCalories?>, response: Response<DietCalories?>) {
                    if (response.isSuccessful) {
                        val listDietCalorie = response.body()?.items
                        if (!listDietCalorie.isNullOrEmpty()) {
                            scope.launch(Dispatchers.IO) {
                                // Insertion returns the new row ids. Reading back by those ids
                                // publishes exactly the rows that were just stored, not everything
                                // cached under that name.
                                val insertedIds = database.calorieDao().insertCalories(listDietCalorie.toMutableList())
                                val cachedMealsForName = database.calorieDao().getCaloriesByIds(insertedIds)
                                withContext(Dispatchers.Main) {
                                    meals.postValue(cachedMealsForName)
                                }
                            }
                        } else {
                            // An empty or missing item list counts as no match, so the chain tries
                            // the next query.
                            queryNext(lists, i, null)
                        }
                    } else {
                        // An unsuccessful HTTP status also advances without recording an error.
                        queryNext(lists, i, null)
                    }
                }

                override fun onFailure(call: Call<DietCalories?>, t: Throwable) {
                    // The failure is carried forward and posted only if no queries remain.
                    queryNext(lists, i, t)
                }
            })
        }
    }

    /**
     * This returns once the cache check is done. A remote result arrives later through meals, and
     * scope is used for the insert after a remote fetch.
     */
    suspend fun getCachedMealQuery(query: String, scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val database = DietDatabase.getDatabase(getApplication())
            val cachedMealsForName = database.calorieDao().getCaloriesByName(query)
            // Nothing is cached for this name, so one remote request is made.
            if (cachedMealsForName.isEmpty()) {
                getRemoteMealQuery(query, database, scope)
            } else {
                withContext(Dispatchers.Main) {
                    Log.d("DietTag", "dietCalorieList size = " + cachedMealsForName.size)
                    meals.postValue(cachedMealsForName)
                }
            }
        }
    }

    /**
     * Unlike queryMeal, a single query is tried, with no fallback.
     */
    private fun getRemoteMealQuery(query: String, database: DietDatabase, scope: CoroutineScope) {
        // Shared Retrofit instance, built on first use
        var retrofit = sharedRetrofit
        if (retrofit == null) {
            val client = OkHttpClient.Builder()
                .addInterceptor(ApiKeyInterceptor())
                .build()
            retrofit = Retrofit.Builder()
                .baseUrl(nutritionBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
            sharedRetrofit = retrofit
        }
        val api = retrofit.create(DietRestInterface::class.java)
        val call = api?.getCalorie(query)
        call?.enqueue(object : Callback<DietCalories?> {

            override fun onResponse(call: Call<DietCalories?>, response: Response<DietCalories?>) {
                if (response.isSuccessful) {
                    val listDietCalorie = response.body()?.items
                    if (!listDietCalorie.isNullOrEmpty()) {
                        scope.launch(Dispatchers.IO) {
                            val insertedIds = database.calorieDao().insertCalories(listDietCalorie.toMutableList())
                            val cachedMealsForName = database.calorieDao().getCaloriesByIds(insertedIds)
                            withContext(Dispatchers.Main) {
                                meals.postValue(cachedMealsForName)
                            }
                        }
                    } else {
                        // An empty or missing item list is published as an empty result.
                        meals.postValue(mutableListOf())
                    }
                } else {
                    meals.postValue(mutableListOf())
                }
            }

            override fun onFailure(call: Call<DietCalories?>, t: Throwable) {
                // The request failure goes to observers of error, and meals is left unchanged.
                error.postValue(t)
            }
        })
    }
}
