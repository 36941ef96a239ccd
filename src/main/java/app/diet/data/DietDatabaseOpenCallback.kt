/*
 * Supplies Room with the diet database schema at version 2: it creates and drops the two entity
 * tables and attaches the invalidation tracker on open. On validation it compares both live tables
 * with hard-coded expected layouts. Those layouts, the CREATE TABLE statements and the insert
 * adapters' column lists describe the same tables, so a change to one must be made to all of them.
 */
package app.diet.data

import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase_Impl

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * The first hash here equals the identity_hash written into room_master_table in createAllTables(). The two are
 * kept identical.
 */
public class DietDatabaseOpenCallback(
  private val database: DietDatabase_Impl,
) : RoomOpenDelegate(2, "c8774e578127c13d765317f4c68e563a", "95d37ce2719cdf118edc4281f245220a") {
  // Creates all tables and stores the schema identity hash
  public override fun createAllTables(connection: SQLiteConnection) {
    // Column types and order must match the insert adapter's bind indices and the expected columns
    // in onValidateSchema(), or the layout check fails.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `diet_calorie_table` (`unique_no` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sugarG` REAL NOT NULL, `fiberG` REAL NOT NULL, `servingSizeG` INTEGER NOT NULL, `sodiumMg` INTEGER NOT NULL, `name` TEXT NOT NULL, `potassiumMg` INTEGER NOT NULL, `fatSaturatedG` INTEGER NOT NULL, `fatTotalG` REAL NOT NULL, `calories` REAL NOT NULL, `cholesterolMg` INTEGER NOT NULL, `proteinG` REAL NOT NULL, `carbohydratesTotalG` REAL NOT NULL)")
    // diet_history_table has no foreign key to diet_calorie_table. Each history row carries its
    // own name and calories values.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `diet_history_table` (`unique_no` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateString` TEXT NOT NULL, `mealType` INTEGER NOT NULL, `name` TEXT NOT NULL, `calories` REAL NOT NULL)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE on the fixed id 42 keeps a single hash row, even when createAllTables runs
    // on a database that already has one.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8774e578127c13d765317f4c68e563a')")
  }

  // Drops all tables
  public override fun dropAllTables(connection: SQLiteConnection) {
    // Only the two entity tables are dropped. room_master_table stays in place.
    connection.execSQL("DROP TABLE IF EXISTS `diet_calorie_table`")
    connection.execSQL("DROP TABLE IF EXISTS `diet_history_table`")
  }

  /**
   * Empty: creation needs no step beyond the statements in createAllTables.
   */
  public override fun onCreate(connection: SQLiteConnection) {
  }

  // Passes the opened connection on to the database
  public override fun onOpen(connection: SQLiteConnection) {
    database.initInvalidationTracker(connection)
  }

  public override fun onPostMigrate(connection: SQLiteConnection) {
  }

  public override fun onPreMigrate(connection: SQLiteConnection) {
    // Removes Room's FTS sync triggers before migrations run, so migrations do not start with such
    // triggers in place.
    dropFtsSyncTriggers(connection)
  }

  // Compares the expected table layouts with the ones found in the database
  public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    // Mirrors the CREATE TABLE in createAllTables(). Only unique_no differs in its first argument, matching it
    // being the sole PRIMARY KEY column there.
    val _columnsDietCalorieTable: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    // Arguments are the column name, SQL type, not-null flag, position in the primary key (1 here,
    // 0 elsewhere), default value (none declared) and a final flag that is 1 for every column.
    _columnsDietCalorieTable.put("unique_no", TableInfo.Column("unique_no", "INTEGER", true, 1, null, 1))
    _columnsDietCalorieTable.put("sugarG", TableInfo.Column("sugarG", "REAL", true, 0, null, 1))
    _columnsDietCalorieTable.put("fiberG", TableInfo.Column("fiberG", "REAL", true, 0, null, 1))
    _columnsDietCalorieTable.put("servingSizeG", TableInfo.Column("servingSizeG", "INTEGER", true, 0, null, 1))
    _columnsDietCalorieTable.put("sodiumMg", TableInfo.Column("sodiumMg", "INTEGER", true, 0, null, 1))
    _columnsDietCalorieTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
    _columnsDietCalorieTable.put("potassiumMg", TableInfo.Column("potassiumMg", "INTEGER", true, 0, null, 1))
    _columnsDietCalorieTable.put("fatSaturatedG", TableInfo.Column("fatSaturatedG", "INTEGER", true, 0, null, 1))
    _columnsDietCalorieTable.put("fatTotalG", TableInfo.Column("fatTotalG", "REAL", true, 0, null, 1))
    _columnsDietCalorieTable.put("calories", TableInfo.Column("calories", "REAL", true, 0, null, 1))
    _columnsDietCalorieTable.put("cholesterolMg", TableInfo.Column("cholesterolMg", "INTEGER", true, 0, null, 1))
    _columnsDietCalorieTable.put("proteinG", TableInfo.Column("proteinG", "REAL", true, 0, null, 1))
    _columnsDietCalorieTable.put("carbohydratesTotalG", TableInfo.Column("carbohydratesTotalG", "REAL", true, 0, null, 1))
    // No foreign keys or indices are declared, so both expected sets are empty. Adding either in
    // createAllTables() means adding it here, since the whole layout is compared.
    val _foreignKeysDietCalorieTable: MutableSet<Nothing> = LinkedHashSet()
    val _indicesDietCalorieTable: MutableSet<Nothing> = LinkedHashSet()
    val _infoDietCalorieTable: TableInfo = TableInfo("diet_calorie_table", _columnsDietCalorieTable,
        _foreignKeysDietCalorieTable, _indicesDietCalorieTable)
    // TableInfo.read describes the live table in the same form. A missing column, a changed type
    // or nullability, or a missing table makes the equals check fail.
    val _existingDietCalorieTable: TableInfo = TableInfo.read(connection, "diet_calorie_table")
    if (!_infoDietCalorieTable.equals(_existingDietCalorieTable)) {
      // The message names the table and entity class, then prints the expected layout followed by
      // the one found. Validation stops at this first mismatch, so diet_history_table is not
      // checked when this table fails.
      return RoomOpenDelegate.ValidationResult(false,
          """
              diet_calorie_table(com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie).
               Expected:
              """.trimIndent() + "\n" + _infoDietCalorieTable + "\n" + " Found:\n" + _existingDietCalorieTable)
    }
    // diet_history_table gets the same check. Its five columns mirror its CREATE TABLE, and
    // unique_no is again the only key column.
    val _columnsDietHistoryTable: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
    _columnsDietHistoryTable.put("unique_no", TableInfo.Column("unique_no", "INTEGER", true, 1, null, 1))
    _columnsDietHistoryTable.put("dateString", TableInfo.Column("dateString", "TEXT", true, 0, null, 1))
    _columnsDietHistoryTable.put("mealType", TableInfo.Column("mealType", "INTEGER", true, 0, null, 1))
    _columnsDietHistoryTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
    _columnsDietHistoryTable.put("calories", TableInfo.Column("calories", "REAL", true, 0, null, 1))
    val _foreignKeysDietHistoryTable: MutableSet<Nothing> = LinkedHashSet()
    val _indicesDietHistoryTable: MutableSet<Nothing> = LinkedHashSet()
    val _infoDietHistoryTable: TableInfo = TableInfo("diet_history_table", _columnsDietHistoryTable,
        _foreignKeysDietHistoryTable, _indicesDietHistoryTable)
    val _existingDietHistoryTable: TableInfo = TableInfo.read(connection, "diet_history_table")
    if (!_infoDietHistoryTable.equals(_existingDietHistoryTable)) {
      return RoomOpenDelegate.ValidationResult(false,
          """
              diet_history_table(com.selvelix.pregnancytrackerapp22.diet.models.DietHistory).
               Expected:
              """.trimIndent() + "\n" + _infoDietHistoryTable + "\n" + " Found:\n" + _existingDietHistoryTable)
    }
    // Reached only when both tables match. A null message goes with the success flag.
    return RoomOpenDelegate.ValidationResult(true, null)
  }
}
