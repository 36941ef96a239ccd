/*
 * Finds calorie entries for a search query, serving local database matches first and going to the
 * network only when none are found. A network hit is saved through the calorie DAO, and the saved
 * rows, read back by their new ids, are published to dietCalories. A successful but empty answer
 * publishes an empty list, while a transport failure goes to dietCaloriesThrowable instead.
 * Database work runs on the IO dispatcher, and every LiveData write happens on the main thread.
 */
package com.selvelix.pregnancytrackerapp22.diet.fragments

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase
import com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie
import com.selvelix.pregnancytrackerapp22.diet.models.DietCalories
import com.selvelix.pregnancytrackerapp22.diet.tasks.DietRestInterface
import dietapi.DietApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DietSearchViewModel(application: Application) : AndroidViewModel(application) {
    val dietCalories: MutableLiveData<List<DietCalorie>> = MutableLiveData()
    val dietCaloriesThrowable: MutableLiveData<Throwable> = MutableLiveData()


    fun getMealQuery(query: String) {
        val scope = CoroutineScope(SupervisorJob())

        scope.launch(Dispatchers.IO) {

            val database = DietDatabase.getInstance(getApplication())
            val calorieList = database.dietCalorieDao().search(query)
            // An empty local result, for example a query with no stored match, is what triggers
            // the remote request; any local match skips the network entirely.
            if (calorieList.isEmpty()) {

                val retrofit = DietApiClient.getClient(getApplication())!!
                val dietInterface = retrofit.create(
                    DietRestInterface::class.java
                )
                dietInterface.getCalorie(query).enqueue(object : Callback<DietCalories?> {
                    // On Android, Retrofit delivers enqueue callbacks on the main thread, so
                    // setValue can be called here without switching context.
                    override fun onResponse(
                        call: Call<DietCalories?>,
                        response: Response<DietCalories?>
                    ) {
                        if (response.isSuccessful) {
                            val dataResponse = response.body()
                            if (dataResponse != null) {
                                val itemList = dataResponse.items

                                if (itemList != null && itemList.isNotEmpty()) {
                                    //save food calorie
                                    scope.launch(Dispatchers.IO) {
                                        val calorieDao = database.dietCalorieDao()
                                        val ids = calorieDao.insertAll(dataResponse.items!!)
                                        // Reading back by the ids that insertAll returned
                                        // publishes the rows as stored rather than the raw
                                        // response objects.
                                        val resultList = database.dietCalorieDao().getByIds(ids)
                                        withContext(Dispatchers.Main) {
                                            dietCalories.setValue(resultList)
                                        }
                                    }
                                    // Returning here skips the empty-list fallback below; the real
                                    // list arrives later from the coroutine.
                                    return
                                }
                            }
                        }
                        // Reached for an unsuccessful status, a null body or a missing or empty
                        // item list, so observers still receive an answer.
                        dietCalories.setValue(ArrayList())
                    }

                    override fun onFailure(call: Call<DietCalories?>, t: Throwable) {
                        dietCaloriesThrowable.setValue(t)
                    }
                })
            } else {
                withContext(Dispatchers.Main) {
                    dietCalories.setValue(calorieList)
                }
            }
        }
    }

}
