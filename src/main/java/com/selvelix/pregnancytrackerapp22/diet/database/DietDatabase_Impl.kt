/*
 * Concrete DietDatabase that supplies the open delegate, invalidation tracking over the two diet
 * tables, an empty auto-migration setup and lazily built DAOs. The open delegate gets this
 * instance and can start tracking through initInvalidationTracker once a connection is open.
 * clearAllTables and the tracker both name the same two tables, so they have to stay in step with
 * the schema.
 */
package com.selvelix.pregnancytrackerapp22.diet.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.diet.data.CalorieDaoFactory
import app.diet.data.DietCalorieDao
import app.diet.data.DietDatabaseOpenCallback
import app.diet.data.DietHistoryDao
import app.diet.data.HistoryDaoFactory
import kotlin.reflect.KClass

class DietDatabase_Impl : DietDatabase() {
  /**
   * Built on first access and reused afterwards, so every calorieDao() call returns the same
   * object.
   */
  private val calorieDaoLazy: Lazy<DietCalorieDao> = lazy {
    CalorieDaoFactory(this, 0).invoke() as DietCalorieDao
  }

  private val historyDaoLazy: Lazy<DietHistoryDao> = lazy {
    HistoryDaoFactory(this, 0).invoke() as DietHistoryDao
  }

  override fun createOpenDelegate(): RoomOpenDelegate = DietDatabaseOpenCallback(this)

  override fun createInvalidationTracker(): InvalidationTracker {
    val tableNames = LinkedHashMap<String, String>()
    val viewNames = LinkedHashMap<String, Set<String>>()
    // Both tables are tracked and there are no views, so observers of either table are told about
    // writes to it.
    return InvalidationTracker(this, tableNames, viewNames, "diet_calorie_table", "diet_history_table")
  }

  /**
   * No auto-migrations are supplied, so version changes fall back to the destructive migration set
   * up in the builder.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations = ArrayList<Migration>()
    return autoMigrations
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>>
      = LinkedHashSet()

  /**
   * Both DAOs are listed, and neither needs a type converter.
   */
  override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    val empty = emptyList<KClass<*>>()
    map[DietCalorieDao::class] = empty
    map[DietHistoryDao::class] = empty
    return map
  }

  /**
   * Lets the open delegate start invalidation tracking on the opened connection.
   */
  fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  /**
   * Deletes the rows of both diet tables. A new table has to be added here as well, or it keeps
   * its rows.
   */
  override fun clearAllTables() {
    performClear(false, "diet_calorie_table", "diet_history_table")
  }

  override fun calorieDao(): DietCalorieDao = calorieDaoLazy.value
  override fun historyDao(): DietHistoryDao = historyDaoLazy.value
}
