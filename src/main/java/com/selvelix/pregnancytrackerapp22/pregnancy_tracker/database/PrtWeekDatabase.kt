/*
 * Keeps one Room database of pregnancy weeks per process and seeds it from a REST service when it
 * is empty. getDatabase builds the instance once under a lock. It then launches a check of the
 * week table in the caller's coroutine scope, and if the table is empty it fetches all weeks
 * through a Retrofit client. WeeksCallback writes a successful response into the same table from
 * that scope. Schema changes drop the data, after which the empty check fetches it again.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.tasks.PrtRestInterface
import dao.WeekDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Pregnancy week database controller.
 */
abstract class PrtWeekDatabase : RoomDatabase() {

    /**
     * Room generates the implementation of this DAO accessor.
     */
    abstract fun getWeekDao(): WeekDao

    companion object {
        private var instance: PrtWeekDatabase? = null

        @Synchronized
        fun getDatabase(ctx: Context, scope: CoroutineScope): PrtWeekDatabase {
            if (instance == null) {
                // The application context keeps the singleton from holding on to an activity.
                instance = Room.databaseBuilder(ctx.applicationContext, PrtWeekDatabase::class.java, "week_database")
                    .fallbackToDestructiveMigration()
                    .build()
                // Fill the database from the API while it is still empty
                scope.launch {
                    // Runs after getDatabase has returned, and only on the call that created the
                    // instance.
                    if ((instance as PrtWeekDatabase).getWeekDao().getAll().isEmpty()) {
                        fetchAndSaveWeeks(ctx, instance!!, scope)
                    }
                }
            }
            return instance!!
        }

        private fun fetchAndSaveWeeks(context: Context,
                                      database: PrtWeekDatabase,
                                      scope: CoroutineScope) {
            val dao: WeekDao = database.getWeekDao()
            val retrofit: Retrofit = RetrofitClient.getClient(context)!!
            val service: PrtRestInterface = retrofit.create(PrtRestInterface::class.java)
            val callback: Callback<List<WeekEntity?>> = WeeksCallback(scope, dao)

            // enqueue runs the request asynchronously and hands the result to WeeksCallback.
            service.getAllWeeks().enqueue(callback)
        }

        /**
         * Callback that stores the fetched weeks in the database.
         */
        private class WeeksCallback(private val scope: CoroutineScope,
                                    private val dao: WeekDao) : Callback<List<WeekEntity?>> {

            override fun onResponse(call: Call<List<WeekEntity?>>,
                                    response: Response<List<WeekEntity?>>) {
                // Non-success responses and a null body store nothing, so the table stays empty
                // and the next first getDatabase in a new process fetches again.
                if (response.isSuccessful) {
                    response.body()?.let { weeks: List<WeekEntity?> ->
                        scope.launch {
                            // The list is passed to insertAll as received, including any null
                            // entries its type allows.
                            dao.insertAll(weeks)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<List<WeekEntity?>>, t: Throwable) {
                // Failures are ignored.
            }
        }
    }
}
