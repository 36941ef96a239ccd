/*
 * Declares the Room database that exposes the calorie and history DAOs, and gives out one shared
 * instance per process.
 */
package com.selvelix.pregnancytrackerapp22.diet.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.diet.data.DietCalorieDao
import app.diet.data.DietHistoryDao

abstract class DietDatabase : RoomDatabase() {
    abstract fun calorieDao(): DietCalorieDao
    abstract fun historyDao(): DietHistoryDao

    companion object {
        private var instance: DietDatabase? = null

        /**
         * Synchronized, so that racing first calls build only one instance. The application
         * context stops the database from holding an activity. A schema version with no migration
         * drops all stored data.
         */
        @Synchronized
        fun getDatabase(context: Context): DietDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context = context.applicationContext,
                    klass = DietDatabase::class.java,
                    name = "diet_database"
                ).fallbackToDestructiveMigration().build()
            }
            return instance!!
        }

    }
}
